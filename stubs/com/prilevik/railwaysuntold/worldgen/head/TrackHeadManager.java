// Stand-in for the railwaysuntold mod's head manager: creates numbered heads and saves them.
package com.prilevik.railwaysuntold.worldgen.head;

import com.prilevik.railwaysuntold.config.RailwaysUntoldConfig;
import com.prilevik.railwaysuntold.worldgen.placement.TrackPlacementSavedData;
import com.prilevik.railwaysuntold.worldgen.village.VillageAssignmentTracker;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2499;
import net.minecraft.class_3218;

public class TrackHeadManager {
    private final List<TrackExpansionHead> activeHeads = new ArrayList<>();
    private int nextHeadNumber = 1;

    /** Two heads leave the start, one each way along the track axis. */
    public List<TrackExpansionHead> createNewStartingHeads(class_2338 start, class_2350 direction, class_3218 level,
                                                           RailwaysUntoldConfig config, VillageAssignmentTracker tracker) {
        List<TrackExpansionHead> created = List.of(
                newHead(start, direction, null), newHead(start, direction.method_10153(), null));
        created.forEach(tracker::track);
        return created;
    }

    public void initializeHeadsWithCustomStart(class_2338 start, class_2338 origin, class_2350 direction, class_3218 level,
                                               RailwaysUntoldConfig config, VillageAssignmentTracker tracker) {
        createNewStartingHeads(start, direction, level, config, tracker);
    }

    public TrackExpansionHead createTargetedHead(class_2338 start, class_2338 target, class_2350 direction, class_3218 level) {
        return newHead(start, direction, target);
    }

    public List<TrackExpansionHead> getActiveHeads() {
        return new ArrayList<>(activeHeads);
    }

    public void saveState(TrackPlacementSavedData data) {
        class_2499 list = new class_2499();
        for (TrackExpansionHead head : activeHeads) list.add(head.toNbt());
        data.setSavedHeads(list);
    }

    private TrackExpansionHead newHead(class_2338 pos, class_2350 direction, class_2338 target) {
        TrackExpansionHead head = new TrackExpansionHead(nextHeadNumber++, pos, direction, target);
        activeHeads.add(head);
        return head;
    }
}
