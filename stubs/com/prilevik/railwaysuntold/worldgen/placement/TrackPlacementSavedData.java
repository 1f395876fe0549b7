// Stand-in for the railwaysuntold mod's per-level track placement saved data: initiated flag, direction, saved heads.
package com.prilevik.railwaysuntold.worldgen.placement;

import net.minecraft.class_18;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;

public class TrackPlacementSavedData extends class_18 {
    private static final String NAME = "railwaysuntold_track_placement";
    private boolean initiated;
    private class_2350 direction;
    private class_2499 heads = new class_2499();

    public static TrackPlacementSavedData get(class_3218 level) {
        return level.method_17983().method_17924(TrackPlacementSavedData::load, TrackPlacementSavedData::new, NAME);
    }

    private static TrackPlacementSavedData load(class_2487 tag) {
        TrackPlacementSavedData data = new TrackPlacementSavedData();
        data.initiated = tag.method_10577("initiated");
        if (tag.method_10545("direction")) data.direction = class_2350.valueOf(tag.method_10558("direction"));
        data.heads = tag.method_10554("heads", 10);
        return data;
    }

    @Override
    public class_2487 method_75(class_2487 tag) {
        tag.method_10556("initiated", initiated);
        if (direction != null) tag.method_10582("direction", direction.name());
        tag.method_10566("heads", heads);
        return tag;
    }

    public boolean isInitiated() {
        return initiated;
    }

    public void markInitiated(class_2350 direction) {
        this.initiated = true;
        this.direction = direction;
        method_80();
    }

    public class_2350 getDirection() {
        return direction;
    }

    /** The heads last saved by the head manager, one compound each. */
    public class_2499 getSavedHeads() {
        return heads;
    }

    public void setSavedHeads(class_2499 heads) {
        this.heads = heads;
        method_80();
    }
}
