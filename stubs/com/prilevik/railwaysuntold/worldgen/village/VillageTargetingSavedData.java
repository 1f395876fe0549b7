// Stand-in for the railwaysuntold mod's per-level village targeting saved data: holds the assignment tracker.
package com.prilevik.railwaysuntold.worldgen.village;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

public class VillageTargetingSavedData extends class_18 {
    private final VillageAssignmentTracker assignmentTracker = new VillageAssignmentTracker();

    public static VillageTargetingSavedData get(class_3218 level) {
        return level.method_17983().method_17924(tag -> new VillageTargetingSavedData(), VillageTargetingSavedData::new,
                "railwaysuntold_village_targeting");
    }

    @Override
    public class_2487 method_75(class_2487 tag) {
        return tag;
    }

    public VillageAssignmentTracker getAssignmentTracker() {
        return assignmentTracker;
    }
}
