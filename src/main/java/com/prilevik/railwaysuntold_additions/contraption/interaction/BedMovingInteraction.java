/*
 * Lets a server player sleep in a bed carried by a moving contraption. A click is first moved to
 * the bed half whose part is class_2742.field_12560. It is then checked against the dimension,
 * time and already-sleeping conditions. Only after those checks is it registered with
 * ContraptionSleepManager, ahead of the sleep call at the bed's world position. A failed or
 * throwing attempt undoes that registration. A successful one also records the respawn position
 * and binds the player to this bed in TrainBedRespawnTracker.
 */
package com.prilevik.railwaysuntold_additions.contraption.interaction;

import com.mojang.datafixers.util.Either;
import com.simibubi.create.api.behaviour.interaction.MovingInteractionBehaviour;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;
import com.prilevik.railwaysuntold_additions.contraption.sleep.ContraptionSleepManager;
import com.prilevik.railwaysuntold_additions.contraption.sleep.TrainBedRespawnTracker;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_2244;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3499;
import net.minecraft.class_3902;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BedMovingInteraction extends MovingInteractionBehaviour {
    private static final Logger LOGGER = LoggerFactory.getLogger("RailwaysUntoldAdditions/BedInteraction");

    @Override
    public boolean handlePlayerInteraction(class_1657 player, class_1268 activeHand,
                                          class_2338 localPos, AbstractContraptionEntity contraptionEntity) {
        // This is logged at info on every click, client side included, before any check runs.
        LOGGER.info("[BED] handlePlayerInteraction called - localPos={}, clientSide={}, playerType={}",
                localPos, player.method_37908().method_8608(), player.getClass().getSimpleName());

        // The client reports the click as handled and leaves all sleep logic to the server.
        if (player.method_37908().method_8608()) {
            return true;
        }

        if (player instanceof class_3222 serverPlayer) {
            Contraption contraption = contraptionEntity.getContraption();
            class_3499.class_3501 info = contraption.getBlocks().get(localPos);

            // Returning false reports the click as unhandled when the contraption holds no block
            // at this position.
            if (info == null) {
                LOGGER.warn("[BED] No block info at localPos {} - returning false", localPos);
                return false;
            }

            class_2680 bedState = info.comp_1342();
            LOGGER.info("[BED] Block at localPos: {} (part={})", bedState.method_26204(),
                    bedState.method_28498(class_2244.field_9967) ? bedState.method_11654(class_2244.field_9967) : "N/A");

            // If the FOOT part was clicked, redirect to the HEAD part, which lies in the facing direction.
            // Refuse if the HEAD part is not on the contraption.
            if (bedState.method_28498(class_2244.field_9967)
                    && bedState.method_11654(class_2244.field_9967) != class_2742.field_12560) {
                // This branch is reached when the clicked block's part is anything other than
                // class_2742.field_12560. If the neighbour is missing or has the wrong part, the
                // method returns false rather than sleeping at the clicked half.
                class_2350 facing = bedState.method_11654(class_2244.field_11177);
                class_2338 headPos = localPos.method_10093(facing);
                class_3499.class_3501 headInfo = contraption.getBlocks().get(headPos);
                if (headInfo == null || !headInfo.comp_1342().method_28498(class_2244.field_9967)
                        || headInfo.comp_1342().method_11654(class_2244.field_9967) != class_2742.field_12560) {
                    LOGGER.warn("[BED] Could not find HEAD part from FOOT at {} (facing={}) - returning false",
                            localPos, facing);
                    return false;
                }
                LOGGER.info("[BED] Redirected from FOOT to HEAD at {}", headPos);
                // From here on, localPos and bedState refer to the head half, so the facing, the
                // world position and the tracker binding all use it.
                localPos = headPos;
                bedState = headInfo.comp_1342();
            }

            class_2350 bedFacing = bedState.method_11654(class_2244.field_11177);

            // Each refusal below sends a message and still returns true, so the click counts as
            // consumed even though nobody sleeps. None of these refusals registers with the sleep
            // manager.
            if (!player.method_37908().method_8597().comp_648()) {
                LOGGER.info("[BED] Dimension doesn't support beds");
                player.method_7353(
                    class_2561.method_43471("block.minecraft.bed.not_safe"), true);
                return true;
            }

            class_3218 serverLevel = serverPlayer.method_51469();
            // Sleeping is allowed if either check passes; the player is refused only when both are
            // false.
            if (!serverLevel.method_23886() && !serverLevel.method_8546()) {
                LOGGER.info("[BED] Not night and not thundering - can't sleep");
                player.method_7353(
                    class_2561.method_43471("block.minecraft.bed.no_sleep"), true);
                return true;
            }

            // An already sleeping player is ignored silently, with no message.
            if (player.method_6113()) {
                LOGGER.info("[BED] Player already sleeping - ignoring");
                return true;
            }

            // Calculate global position for startSleepInBed and the respawn point
            class_243 globalBedVec = contraptionEntity.toGlobalVector(class_243.method_24955(localPos), 0.0f);
            // The world position comes from the head half's local position, passed through
            // toGlobalVector with partial tick 0.
            class_2338 globalBedPos = class_2338.method_49638(globalBedVec);

            LOGGER.info("[BED] Attempting sleep - localPos={}, globalBedPos={}, bedFacing={}",
                    localPos, globalBedPos, bedFacing);

            // Register contraption bed tracking before attempting sleep
            ContraptionSleepManager.startSleeping(serverPlayer, contraptionEntity, localPos, bedFacing);

            // From the startSleeping call onward, every path that does not end in success calls
            // stopSleeping. This way the manager never keeps a player whose sleep attempt failed.
            LOGGER.info("[BED] Registered in ContraptionSleepManager, calling startSleepInBed...");
            Either<class_1657.class_1658, class_3902> result;
            try {
                result = serverPlayer.method_7269(globalBedPos);
                LOGGER.info("[BED] startSleepInBed result: left(problem)={}, right(success)={}",
                        result.left().orElse(null), result.right().isPresent());
            } catch (Exception e) {
                // Any exception from the sleep call is caught here, and the click is still
                // consumed.
                LOGGER.error("[BED] startSleepInBed threw exception!", e);
                ContraptionSleepManager.stopSleeping(serverPlayer);
                return true;
            }

            if (result.left().isPresent()) {
                LOGGER.warn("[BED] Sleep failed with problem: {}", result.left().get());
                ContraptionSleepManager.stopSleeping(serverPlayer);
            } else {
                LOGGER.info("[BED] Sleep succeeded! isSleeping={}", serverPlayer.method_6113());
                // This is reached only when the result has no left value, so the respawn call and
                // the tracker binding never happen for a refused attempt.
                serverPlayer.method_26284(
                    serverPlayer.method_37908().method_27983(),
                    globalBedPos,
                    0.0F,
                    false,
                    true
                );

                // Bind the respawn point to this train's bed
                TrainBedRespawnTracker tracker = TrainBedRespawnTracker.get(serverLevel);
                // If no tracker exists for this level, the respawn call above still stands, but no
                // train binding is made.
                if (tracker != null) {
                    tracker.bindPlayerToTrainBed(serverPlayer, contraptionEntity, localPos);
                }
            }

            return true;
        }

        // A server-side player that is not a class_3222 cannot sleep here, and the click is left
        // unhandled.
        LOGGER.warn("[BED] Player is not ServerPlayer - returning false");
        return false;
    }
}
