package com.prilevik.railwaysuntold_additions.blocks.network;

import com.prilevik.railwaysuntold.config.RailwaysUntoldConfig;
import com.prilevik.railwaysuntold.worldgen.head.TrackExpansionHead;
import com.prilevik.railwaysuntold.worldgen.placement.HeadScheduler;
import com.prilevik.railwaysuntold.worldgen.placement.TrackExpansionOrchestrator;
import com.prilevik.railwaysuntold.worldgen.placement.TrackPlacementSavedData;
import com.prilevik.railwaysuntold.worldgen.placement.TrackPlacerRegistry;
import com.prilevik.railwaysuntold.worldgen.placement.placer.StartingTrainPlacer;
import com.prilevik.railwaysuntold_additions.blocks.core.TrackLocationConnectorBlock;
import com.prilevik.railwaysuntold_additions.blocks.data.TargetLocationData;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Shared logic for initializing track expansion from a location connector.
 */
public class LocationConnectorInitializer {

    /**
     * Always the default config.
     */
    private static RailwaysUntoldConfig getConfig() {
        return RailwaysUntoldConfig.getDefault();
    }

    /**
     * Result of attempting to initialize location connector.
     */
    public record InitializationResult(boolean success, class_2561 message, TrackExpansionHead head) {
        public static InitializationResult failure(class_2561 message) {
            return new InitializationResult(false, message, null);
        }

        public static InitializationResult success(class_2561 message, TrackExpansionHead head) {
            return new InitializationResult(true, message, head);
        }
    }

    /**
     * Initialize track expansion from a location connector.
     *
     * @param player The player initializing
     * @param blockPos The location connector's position
     * @return Result containing success status and message
     */
    public static InitializationResult initialize(class_3222 player, class_2338 blockPos) {
        // Every failure below returns before any world change, so the connector block and the
        // stored target survive a failed attempt.
        class_3218 level = player.method_51469();

        // Must run in overworld
        if (level.method_27983() != class_1937.field_25179) {
            return InitializationResult.failure(
                class_2561.method_43471("message.railwaysuntold_additions.overworld_only")
            );
        }

        // Check if player has a target
        class_2338 targetPos = TargetLocationData.getTarget(player.method_5667());
        if (targetPos == null) {
            return InitializationResult.failure(
                class_2561.method_43471("message.railwaysuntold_additions.no_target")
            );
        }

        // Verify the block at the position is actually a TrackLocationConnectorBlock within the
        // player's reach (8 blocks from its centre, as for a block's menu)
        if (!(level.method_8320(blockPos).method_26204() instanceof TrackLocationConnectorBlock)
                || player.method_5649(blockPos.method_10263() + 0.5, blockPos.method_10264() + 0.5, blockPos.method_10260() + 0.5) > 64.0) {
            return InitializationResult.failure(
                class_2561.method_43471("message.railwaysuntold_additions.connector_not_found")
            );
        }

        // Calculate direction from connector to target
        class_2350 trackDirection = calculateTrackDirection(blockPos, targetPos);

        // Remove the block first
        level.method_8652(blockPos, class_2246.field_10124.method_9564(), 3);

        // Place initial train
        StartingTrainPlacer.placeInitialTrack(level, blockPos, trackDirection);

        // Initialize track placement coordinator
        TrackPlacementSavedData data = TrackPlacementSavedData.get(level);
        // A coordinator already registered for this level is reused. Only the first connector
        // builds one, and the saved data records its direction only the first time.
        TrackExpansionOrchestrator coordinator = TrackPlacerRegistry.get(level);
        if (coordinator == null) {
            if (!data.isInitiated()) {
                data.markInitiated(trackDirection);
            }

            coordinator = new TrackExpansionOrchestrator(
                level,
                getConfig(),
                trackDirection,
                data,
                level.method_43126()
            );
            TrackPlacerRegistry.register(level, coordinator);
        }

        // Create a single head targeting the stored target position
        TrackExpansionHead head = coordinator.getHeadManager()
            .createTargetedHead(blockPos, targetPos, trackDirection, level);
        // Saved right after the head is created, so the new head is kept with the level's data.
        coordinator.getHeadManager().saveState(data);

        // Schedule the head for pattern execution
        coordinator.scheduleHeadExpansion(head, 0, HeadScheduler.ScheduleCaller.INITIAL);

        // Clear the player's waypoint (one-time use)
        TargetLocationData.clearTarget(player.method_5667());

        // Arguments are the head number, then the target's x, y and z.
        class_2561 successMessage = class_2561.method_43469(
            "message.railwaysuntold_additions.head_created",
            head.getHeadNumber(),
            targetPos.method_10263(),
            targetPos.method_10264(),
            targetPos.method_10260()
        );

        // The waypoint was cleared above, so only a successful run uses it up.
        return InitializationResult.success(successMessage, head);
    }

    /**
     * Only the dominant axis is chosen, never its sign. dx=-10, dz=3 gives EAST; dx=2, dz=-5 gives
     * NORTH; equal magnitudes give EAST.
     */
    private static class_2350 calculateTrackDirection(class_2338 from, class_2338 to) {
        int dx = to.method_10263() - from.method_10263();
        int dz = to.method_10260() - from.method_10260();

        if (Math.abs(dx) >= Math.abs(dz)) {
            return class_2350.field_11034; // EAST
        } else {
            return class_2350.field_11043; // NORTH
        }
    }
}
