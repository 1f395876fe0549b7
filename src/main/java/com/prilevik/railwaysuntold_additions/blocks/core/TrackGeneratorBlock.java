/*
 * Turns a placed generator block into the start of a track network, and only in the field_25179
 * dimension. When method_8608 is false, it takes the placer's facing, reduces it to one of two
 * track directions and hands initialization to execute on method_8503. That task removes the block
 * and lays the first track through StartingTrainPlacer. It then either adds starting heads to the
 * orchestrator already registered for the level, or builds, initializes and registers a new one.
 * Head state is saved to TrackPlacementSavedData, and after that each new head is scheduled with
 * zero delay.
 */
package com.prilevik.railwaysuntold_additions.blocks.core;

import com.prilevik.railwaysuntold.config.RailwaysUntoldConfig;
import com.prilevik.railwaysuntold.worldgen.head.TrackExpansionHead;
import com.prilevik.railwaysuntold.worldgen.placement.HeadScheduler;
import com.prilevik.railwaysuntold.worldgen.placement.TrackExpansionOrchestrator;
import com.prilevik.railwaysuntold.worldgen.placement.TrackPlacementSavedData;
import com.prilevik.railwaysuntold.worldgen.placement.TrackPlacerRegistry;
import com.prilevik.railwaysuntold.worldgen.placement.placer.StartingTrainPlacer;
import com.prilevik.railwaysuntold.worldgen.village.VillageAssignmentTracker;
import com.prilevik.railwaysuntold.worldgen.village.VillageTargetingSavedData;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4970;

public class TrackGeneratorBlock extends class_2248 {

    private static RailwaysUntoldConfig getConfig() {
        return RailwaysUntoldConfig.getDefault();
    }

    public TrackGeneratorBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        // The remaining steps, including the cast to class_3218, run only when method_8608 is
        // false.
        if (level.method_8608()) return;

        class_3218 serverLevel = (class_3218) level;
        // Outside field_25179 the block just placed is replaced with field_10124's default state
        // using flag 3. Only a class_3222 placer gets the overworld_only message.
        if (serverLevel.method_27983() != class_1937.field_25179) {
            serverLevel.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            if (placer instanceof class_3222 player) {
                player.method_43496(class_2561.method_43471("message.railwaysuntold_additions.overworld_only"));
            }
            return;
        }

        // With no placer, field_11043 is used as the facing.
        class_2350 playerFacing = placer != null ? placer.method_5735() : class_2350.field_11043;
        class_2350 trackDirection = getTrackDirection(playerFacing);

        serverLevel.method_8503().execute(() -> initializeTrackNetwork(serverLevel, pos, trackDirection));
    }

    /**
     * Collapses a facing onto two directions: field_11034 and field_11039 both give field_11034,
     * and every other facing, field_11043 included, gives field_11043. For example, a placer
     * facing field_11039 yields field_11034.
     */
    private class_2350 getTrackDirection(class_2350 playerFacing) {
        return switch (playerFacing) {
            case field_11034, field_11039 -> class_2350.field_11034;
            default -> class_2350.field_11043;
        };
    }

    private void initializeTrackNetwork(class_3218 level, class_2338 pos, class_2350 trackDirection) {
        // The generator block itself is replaced before the track is placed at the same position.
        level.method_8652(pos, class_2246.field_10124.method_9564(), 3);

        placeInitialTrack(level, pos, trackDirection);

        TrackPlacementSavedData savedData = TrackPlacementSavedData.get(level);

        TrackExpansionOrchestrator coordinator = TrackPlacerRegistry.get(level);
        VillageAssignmentTracker villageTracker = VillageTargetingSavedData.get(level).getAssignmentTracker();

        List<TrackExpansionHead> newHeads;
        // A registered orchestrator means this level already has one, so only new starting heads
        // are added and the saved initiated state is left untouched.
        if (coordinator != null) {
            newHeads = coordinator.getHeadManager().createNewStartingHeads(pos, trackDirection, level, getConfig(), villageTracker);
        } else {
            // The initiated direction is recorded only once, so a later generator with another
            // direction does not overwrite it.
            if (!savedData.isInitiated()) {
                savedData.markInitiated(trackDirection);
            }

            coordinator = new TrackExpansionOrchestrator(level, getConfig(), trackDirection, savedData, level.method_43126());
            // Start and custom start are both the block position; the heads to schedule are read
            // back from the head manager afterwards.
            coordinator.getHeadManager().initializeHeadsWithCustomStart(pos, pos, trackDirection, level, getConfig(), villageTracker);
            newHeads = coordinator.getHeadManager().getActiveHeads();

            // Once registered, the next generator placed in this level takes the branch above
            // instead of building another orchestrator.
            TrackPlacerRegistry.register(level, coordinator);
        }

        // Saved before any head is scheduled, so the saved data already holds the new heads at
        // that point.
        coordinator.getHeadManager().saveState(savedData);

        for (TrackExpansionHead head : newHeads) {
            coordinator.scheduleHeadExpansion(head, 0, HeadScheduler.ScheduleCaller.INITIAL);
        }
    }

    private void placeInitialTrack(class_3218 level, class_2338 pos, class_2350 direction) {
        StartingTrainPlacer.placeInitialTrack(level, pos, direction);
    }
}
