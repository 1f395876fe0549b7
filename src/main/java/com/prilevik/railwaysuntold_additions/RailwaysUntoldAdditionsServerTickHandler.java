package com.prilevik.railwaysuntold_additions;

import com.prilevik.railwaysuntold_additions.contraption.CruiseControlManager;
import com.prilevik.railwaysuntold_additions.contraption.sleep.ContraptionSleepManager;
import com.prilevik.railwaysuntold_additions.contraption.sleep.TrainBedRespawnTracker;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;

import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.server.MinecraftServer;

/**
 * Server tick handler for RailwaysUntoldAdditions.
 *
 * <p>Handles periodic tasks:
 * <ul>
 *   <li>Re-freeze sleeping players on contraptions</li>
 *   <li>Tick TrainBedRespawnTracker</li>
 *   <li>Tick cruise control</li>
 * </ul>
 */
public class RailwaysUntoldAdditionsServerTickHandler {

    /**
     * Register the server tick handler using Architectury API.
     */
    public static void register() {
        // Runs after each server tick, so sleep re-freezing overrides any movement applied during
        // that tick.
        TickEvent.SERVER_POST.register(RailwaysUntoldAdditionsServerTickHandler::onServerTickEnd);

        // Register player quit event to stop sleeping
        PlayerEvent.PLAYER_QUIT.register(player -> {
            ContraptionSleepManager.stopSleeping(player);
        });
    }

    /**
     * Handle server tick end.
     */
    private static void onServerTickEnd(MinecraftServer server) {
        // Handle re-freezing players on contraptions
        tickContraptionSleepers(server);
        CruiseControlManager.tick(server);
    }

    /**
     * Re-freeze players sleeping on contraption bunks, keeping them at their bed's
     * current position on the contraption.
     */
    private static void tickContraptionSleepers(MinecraftServer server) {
        // Offline or awake players are skipped here rather than removed; removal happens through
        // stopSleeping or requestWakeUp.
        ContraptionSleepManager.forEachSleeping((playerId, sleepData) -> {
            class_1657 player = server.method_3760().method_14602(playerId);
            if (player == null || !player.method_6113()) {
                return; // Player is offline or no longer sleeping
            }

            // While the contraption is alive, the player is pinned to the bed every tick, since
            // the bed moves with the contraption.
            if (sleepData.contraptionEntity().method_5805()) {
                // Re-freeze: zero all momentum
                player.method_18800(0, 0, 0);
                // Resetting fall distance keeps the repeated snapping from building up fall
                // damage.
                player.field_6017 = 0;

                // Snap back to contraption
                class_243 globalVec = sleepData.contraptionEntity().toGlobalVector(
                        class_243.method_24955(sleepData.localBedPos()), 0);
                // The 0.1 lift keeps the player just above the bed surface after the snap.
                player.method_5814(globalVec.field_1352, globalVec.field_1351 + 0.1, globalVec.field_1350);
            } else {
                // Contraption entity is gone (disassembled/killed)
                ContraptionSleepManager.requestWakeUp(playerId);
                // Stop sleeping immediately
                player.method_18400();
            }
        });

        // Tick the train bed respawn tracker
        var overworld = server.method_30002();
        // The tracker is tied to the overworld and may be absent, so the null check guards the
        // tick.
        TrainBedRespawnTracker tracker = TrainBedRespawnTracker.get(overworld);
        if (tracker != null) {
            tracker.tick();
        }
    }
}
