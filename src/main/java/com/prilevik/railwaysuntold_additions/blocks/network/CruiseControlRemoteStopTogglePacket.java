package com.prilevik.railwaysuntold_additions.blocks.network;

import com.prilevik.railwaysuntold_additions.blocks.core.CruiseControlRemoteItem;
import com.prilevik.railwaysuntold_additions.contraption.CruiseControlManager;

import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

/**
 * Network packet sent from client to server when the player toggles "Stop When Off Train"
 * from the cruise control GUI screen.
 */
public class CruiseControlRemoteStopTogglePacket {

    private final boolean stopWhenOffTrain;

    public CruiseControlRemoteStopTogglePacket(boolean stopWhenOffTrain) {
        this.stopWhenOffTrain = stopWhenOffTrain;
    }

    public static void encode(CruiseControlRemoteStopTogglePacket packet, class_2540 buf) {
        buf.writeBoolean(packet.stopWhenOffTrain);
    }

    public static CruiseControlRemoteStopTogglePacket decode(class_2540 buf) {
        return new CruiseControlRemoteStopTogglePacket(buf.readBoolean());
    }

    /**
     * Acts on the first linked remote found, not on one matched to a particular target.
     */
    public static void handle(class_3222 player, CruiseControlRemoteStopTogglePacket packet) {
        class_1799 remoteStack = findRemoteInInventory(player);
        if (remoteStack == null) return;

        // Stored before any tracking change, so the setting sticks even when the remote is linked
        // to a block rather than a train.
        CruiseControlRemoteItem.setStopWhenOffTrain(remoteStack, packet.stopWhenOffTrain);

        // Dynamic disengage: if just enabled while engaged on a train, register offline tracking
        if (packet.stopWhenOffTrain) {
            if ("train".equals(CruiseControlRemoteItem.getLinkType(remoteStack))) {
                UUID trainId = CruiseControlRemoteItem.getTrainId(remoteStack);
                // Registered only while cruise is already engaged. A disengaged train gets no
                // tracking from this toggle.
                if (trainId != null && CruiseControlManager.isEngaged(trainId)) {
                    CruiseControlManager.registerStopWhenOffTrain(trainId, player.method_5667());
                }
            }
        }

        // If disabled, unregister any offline tracking for this train
        if (!packet.stopWhenOffTrain) {
            if ("train".equals(CruiseControlRemoteItem.getLinkType(remoteStack))) {
                UUID trainId = CruiseControlRemoteItem.getTrainId(remoteStack);
                if (trainId != null) {
                    // Unregistered whether or not the train is engaged.
                    CruiseControlManager.unregisterStopWhenOffTrain(trainId);
                }
            }
        }
    }

    /**
     * Find the linked CruiseControlRemoteItem stack in the player's inventory.
     * Checks: main hand, offhand, then all inventory slots.
     */
    private static class_1799 findRemoteInInventory(class_3222 player) {
        // Returns null when no linked remote is found, and handle then does nothing.
        class_1799 mainHand = player.method_6047();
        if (mainHand.method_7909() instanceof CruiseControlRemoteItem && CruiseControlRemoteItem.isLinked(mainHand)) {
            return mainHand;
        }

        class_1799 offHand = player.method_6079();
        if (offHand.method_7909() instanceof CruiseControlRemoteItem && CruiseControlRemoteItem.isLinked(offHand)) {
            return offHand;
        }

        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 slotStack = player.method_31548().method_5438(i);
            if (slotStack.method_7909() instanceof CruiseControlRemoteItem && CruiseControlRemoteItem.isLinked(slotStack)) {
                return slotStack;
            }
        }

        return null;
    }
}
