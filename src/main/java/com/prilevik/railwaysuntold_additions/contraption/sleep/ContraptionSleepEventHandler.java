package com.prilevik.railwaysuntold_additions.contraption.sleep;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;

import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.CanContinueSleepingEvent;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Listens on the game event bus, so these handlers fire for sleep, logout and spawn events of
 * every player.
 */
@EventBusSubscriber(modid = "railwaysuntold_additions")
public class ContraptionSleepEventHandler {

    @SubscribeEvent
    public static void onCanPlayerSleep(CanPlayerSleepEvent event) {
        if (ContraptionSleepManager.isSleepingOnContraption(event.getEntity())) {
            // Clearing the problem lets a player already registered as sleeping on a contraption
            // pass checks such as bed distance or obstruction that a moving bed would otherwise
            // fail.
            event.setProblem(null);
        }
    }

    @SubscribeEvent
    public static void onCanContinueSleeping(CanContinueSleepingEvent event) {
        if (!ContraptionSleepManager.isSleepingOnContraption(event.getEntity())) {
            return;
        }

        ContraptionSleepManager.ContraptionSleepData sleepData =
                ContraptionSleepManager.getSleepData(event.getEntity().getUUID());

        // Ends sleep if the binding is gone or the contraption entity was removed, so the player
        // is not held at a dead entity's position.
        if (sleepData == null || !sleepData.contraptionEntity().isAlive()) {
            event.setContinueSleeping(false);
            return;
        }

        event.setContinueSleeping(true);

        // Zeroing velocity and fall distance each tick stops drift and fall damage building up
        // while the train moves under the player.
        event.getEntity().setDeltaMovement(0, 0, 0);
        event.getEntity().fallDistance = 0;

        AbstractContraptionEntity entity = sleepData.contraptionEntity();
        // The bed's contraption-local position is converted to world space every tick so the
        // sleeper follows the moving train; the extra 0.1 lifts the player clear of the bed
        // surface.
        Vec3 globalPos = entity.toGlobalVector(Vec3.atBottomCenterOf(sleepData.localBedPos()), 0);
        event.getEntity().setPos(globalPos.x, globalPos.y + 0.1, globalPos.z);
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Clears sleep state on logout so no stale entry refers to a disconnected player.
        ContraptionSleepManager.stopSleeping(event.getEntity());
    }

    /**
     * Drops the player's train bed binding when they set a spawn point in the usual way
     * while not sleeping on a train.
     */
    @SubscribeEvent
    public static void onPlayerSetSpawn(net.neoforged.neoforge.event.entity.player.PlayerSetSpawnEvent event) {
        // Only server players carry a server with an overworld tracker; other entities are
        // ignored.
        if (!(event.getEntity() instanceof net.minecraft.server.level.ServerPlayer serverPlayer)) return;

        if (ContraptionSleepManager.isSleepingOnContraption(serverPlayer)) {
            // Spawn updates from train beds keep the binding
            return;
        }

        // Forced spawn changes leave the train bed binding in place.
        if (event.isForced()) {
            return;
        }

        // Player is manually setting spawn (via bed or respawn anchor) while NOT sleeping on train
        // Remove their train bed binding since they chose a different spawn location
        net.minecraft.server.level.ServerLevel overworld = serverPlayer.server.overworld();
        // Bindings are stored in the overworld's data regardless of the player's current
        // dimension.
        TrainBedRespawnTracker tracker = TrainBedRespawnTracker.get(overworld);

        if (tracker != null && tracker.hasBinding(serverPlayer.getUUID())) {
            tracker.removeBinding(serverPlayer.getUUID());
        }
    }
}
