/*
 * Holds one safety zone's id, name, normalized corners and visibility flag, and turns them into an
 * NBT compound and back. Visibility is the only value that can change after construction. fromNbt
 * rebuilds a zone through the same constructor, so the corners come back normalized.
 */
package com.prilevik.railwaysuntold_additions.safetyzone.data;

import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2487;

/**
 * A named box of blocks that track generation avoids. The two corners are stored as the per-axis
 * minimum and maximum, so the order they were picked in does not matter.
 */
public class SafetyZone {

    private final UUID zoneId;
    private final String name;
    private final class_2338 minCorner;
    private final class_2338 maxCorner;
    /**
     * The only mutable field; it is saved along with the rest by toNbt.
     */
    private boolean visible;

    public SafetyZone(UUID zoneId, String name, class_2338 corner1, class_2338 corner2, boolean visible) {
        this.zoneId = zoneId;
        this.name = name;
        // Corners are split per axis: (5, 70, -2) and (1, 64, 3) give min (1, 64, -2) and max (5,
        // 70, 3).
        this.minCorner = new class_2338(
            Math.min(corner1.method_10263(), corner2.method_10263()),
            Math.min(corner1.method_10264(), corner2.method_10264()),
            Math.min(corner1.method_10260(), corner2.method_10260()));
        this.maxCorner = new class_2338(
            Math.max(corner1.method_10263(), corner2.method_10263()),
            Math.max(corner1.method_10264(), corner2.method_10264()),
            Math.max(corner1.method_10260(), corner2.method_10260()));
        this.visible = visible;
    }

    public UUID getZoneId() {
        return zoneId;
    }

    public String getName() {
        return name;
    }

    public class_2338 getMinCorner() {
        return minCorner;
    }

    public class_2338 getMaxCorner() {
        return maxCorner;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Corners are stored in their packed long form; fromNbt must read the same keys.
     */
    public class_2487 toNbt() {
        class_2487 tag = new class_2487();
        tag.method_25927("zoneId", zoneId);
        tag.method_10582("name", name);
        // Each corner goes into a single long tag, and class_2338.method_10092 in fromNbt reverses
        // this packing.
        tag.method_10544("minCorner", minCorner.method_10063());
        tag.method_10544("maxCorner", maxCorner.method_10063());
        tag.method_10556("visible", visible);
        return tag;
    }

    /**
     * The stored min and max are passed in as the two corners, and the constructor's min/max step
     * leaves them as they are.
     */
    public static SafetyZone fromNbt(class_2487 tag) {
        return new SafetyZone(
            tag.method_25926("zoneId"),
            tag.method_10558("name"),
            class_2338.method_10092(tag.method_10537("minCorner")),
            class_2338.method_10092(tag.method_10537("maxCorner")),
            tag.method_10577("visible"));
    }
}
