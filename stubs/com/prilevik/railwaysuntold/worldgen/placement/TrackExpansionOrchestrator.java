// Stand-in for the railwaysuntold mod's track orchestrator: owns the head manager and records scheduled expansions.
package com.prilevik.railwaysuntold.worldgen.placement;

import com.prilevik.railwaysuntold.config.RailwaysUntoldConfig;
import com.prilevik.railwaysuntold.worldgen.head.TrackExpansionHead;
import com.prilevik.railwaysuntold.worldgen.head.TrackHeadManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;

public class TrackExpansionOrchestrator {
    public record ScheduledExpansion(TrackExpansionHead head, int delay, HeadScheduler.ScheduleCaller caller) {}

    public final List<ScheduledExpansion> scheduled = new ArrayList<>();
    private final TrackHeadManager headManager = new TrackHeadManager();

    public TrackExpansionOrchestrator(class_3218 level, RailwaysUntoldConfig config, class_2350 direction,
                                      TrackPlacementSavedData data, class_2338 spawnPos) {
    }

    public TrackHeadManager getHeadManager() {
        return headManager;
    }

    public void scheduleHeadExpansion(TrackExpansionHead head, int delay, HeadScheduler.ScheduleCaller caller) {
        scheduled.add(new ScheduledExpansion(head, delay, caller));
    }
}
