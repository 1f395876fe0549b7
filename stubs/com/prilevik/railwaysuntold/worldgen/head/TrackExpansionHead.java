// Stand-in for the railwaysuntold mod's expansion head: its number, position, direction and optional target.
package com.prilevik.railwaysuntold.worldgen.head;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;

public class TrackExpansionHead {
    private final int headNumber;
    private final class_2338 position;
    private final class_2350 direction;
    private final class_2338 target;

    public TrackExpansionHead(int headNumber, class_2338 position, class_2350 direction, class_2338 target) {
        this.headNumber = headNumber;
        this.position = position;
        this.direction = direction;
        this.target = target;
    }

    public int getHeadNumber() {
        return headNumber;
    }

    public class_2338 getPosition() {
        return position;
    }

    public class_2350 getDirection() {
        return direction;
    }

    /** Null for heads that are not aimed at a target. */
    public class_2338 getTarget() {
        return target;
    }

    public class_2487 toNbt() {
        class_2487 tag = new class_2487();
        tag.method_10569("number", headNumber);
        tag.method_10544("pos", position.method_10063());
        tag.method_10582("direction", direction.name());
        if (target != null) tag.method_10544("target", target.method_10063());
        return tag;
    }
}
