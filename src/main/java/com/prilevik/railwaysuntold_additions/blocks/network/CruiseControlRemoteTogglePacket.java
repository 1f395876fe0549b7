package com.prilevik.railwaysuntold_additions.blocks.network;

import com.simibubi.create.Create;
import com.prilevik.railwaysuntold_additions.blocks.core.CruiseControlRemoteItem;
import com.prilevik.railwaysuntold_additions.contraption.CruiseControlManager;
import com.prilevik.railwaysuntold_additions.contraption.interaction.CruiseControlMovingInteraction;

import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Network packet sent from client to server when a remote item with a linked cruise control
 * block is used. Starts the train associated with the linked cruise control.
 */
public class CruiseControlRemoteTogglePacket {

    private final String linkType;
    private final class_2338 blockPos;
    private final String trainId;
    private final String dimension;

    public CruiseControlRemoteTogglePacket(String linkType, class_2338 blockPos, String trainId, String dimension) {
        this.linkType = linkType;
        this.blockPos = blockPos;
        this.trainId = trainId;
        this.dimension = dimension;
    }

    /**
     * Same field order as decode, and the same layout as CruiseControlRemoteOpenGuiPacket.
     */
    public static void encode(CruiseControlRemoteTogglePacket packet, class_2540 buf) {
        buf.method_10814(packet.linkType);
        buf.method_10807(packet.blockPos);
        buf.method_10814(packet.trainId);
        buf.method_10814(packet.dimension);
    }

    public static CruiseControlRemoteTogglePacket decode(class_2540 buf) {
        return new CruiseControlRemoteTogglePacket(
            buf.method_19772(),
            buf.method_10811(),
            buf.method_19772(),
            buf.method_19772()
        );
    }

    public static void handle(class_3222 player, CruiseControlRemoteTogglePacket packet) {
        // Verify a remote linked to the packet's target is in hands
        class_1799 remote = findRemoteInHands(player, packet);
        // Packets that match no remote in hand are dropped silently.
        if (remote == null) return;

        // A world-linked remote never starts anything. The player gets a message and the link is
        // kept.
        if ("world".equals(packet.linkType)) {
            player.method_7353(
                class_2561.method_43471("message.railwaysuntold_additions.cruise_control_remote.not_on_train"), true);
            return;
        }

        // Train-linked: start the train
        if (!"train".equals(packet.linkType)) return;

        // With no railway data, return quietly and keep the link.
        if (Create.RAILWAYS == null || Create.RAILWAYS.trains == null) return;

        UUID tid;
        try {
            tid = UUID.fromString(packet.trainId);
        } catch (IllegalArgumentException e) {
            // A malformed train id is ignored and the link is kept.
            return;
        }

        var train = Create.RAILWAYS.trains.get(tid);
        if (train == null) {
            player.method_7353(
                class_2561.method_43471("message.railwaysuntold_additions.cruise_control_remote.link_broken"), true);
            // Only a train that no longer exists clears the link at this point.
            CruiseControlRemoteItem.clearLink(remote);
            return;
        }

        // Find the cruise control on a carriage and start the train
        for (var carriage : train.carriages) {
            var cce = carriage.anyAvailableEntity();
            if (cce == null) continue;

            var contraption = cce.getContraption();
            var info = contraption.getBlocks().get(packet.blockPos);
            // The block is looked up at packet.blockPos in each carriage's contraption block map,
            // and the first hit wins.
            if (info == null) continue;

            float configuredSpeed = 0;
            boolean manualMode = false;
            if (info.comp_1343() != null) {
                configuredSpeed = info.comp_1343().method_10583("ConfiguredSpeed");
                manualMode = info.comp_1343().method_10577("ManualMode");
            }

            // Manual mode blocks remote starting entirely, and nothing is toggled.
            if (manualMode) {
                player.method_7353(
                    class_2561.method_43471("message.railwaysuntold_additions.cruise_control.not_train"), true);
                return;
            }

            CruiseControlMovingInteraction
                .toggleCruise(cce, player, configuredSpeed);

            // Update remote active state based on engagement result
            boolean nowEngaged = CruiseControlManager
                .isEngaged(train.id);
            CruiseControlRemoteItem.updateRemoteActiveState(player, train.id, nowEngaged);

            // Dynamic disengage: if just engaged and stopWhenOffTrain is enabled, register offline tracking
            if (CruiseControlManager.isEngaged(train.id)) {
                if (CruiseControlRemoteItem.isStopWhenOffTrain(remote)) {
                    CruiseControlManager
                        .registerStopWhenOffTrain(train.id, player.method_5667());
                }
            }

            // Only the first matching carriage is toggled.
            return;
        }

        // Cruise control block no longer exists on any carriage
        player.method_7353(
            class_2561.method_43471("message.railwaysuntold_additions.cruise_control_remote.link_broken"), true);
        CruiseControlRemoteItem.clearLink(remote);
    }

    /**
     * Find a CruiseControlRemoteItem linked to the packet's target in the player's hands (main hand,
     * then off-hand).
     */
    private static class_1799 findRemoteInHands(class_3222 player, CruiseControlRemoteTogglePacket packet) {
        class_1799 mainHand = player.method_6047();
        if (CruiseControlRemoteItem.isLinkedTo(mainHand, packet.linkType, packet.blockPos, packet.trainId)) {
            return mainHand;
        }

        class_1799 offHand = player.method_6079();
        if (CruiseControlRemoteItem.isLinkedTo(offHand, packet.linkType, packet.blockPos, packet.trainId)) {
            return offHand;
        }

        return null;
    }
}
