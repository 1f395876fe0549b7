/*
 * Handles, on the server, a client request to open the cruise control menu through a linked
 * remote. The packet carries a link type, a block position, a train id string and a dimension,
 * written and read in one fixed order. handle accepts the request only if the main hand or
 * off-hand holds a remote linked to exactly that type, position and train id, then branches on
 * "world" or "train". Each branch reads the current speed and manual mode, opens the menu, and
 * sends the same values to the client in the menu's extra data. If the target is gone, the player
 * is told and the remote's link is cleared.
 */
package com.prilevik.railwaysuntold_additions.blocks.network;

import com.simibubi.create.Create;
import com.prilevik.railwaysuntold_additions.blocks.core.CruiseControlRemoteItem;
import com.prilevik.railwaysuntold_additions.blocks.core.entity.CruiseControlBlockEntity;
import com.prilevik.railwaysuntold_additions.blocks.gui.CruiseControlMenu;

import dev.architectury.registry.menu.MenuRegistry;

import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_747;

/**
 * Network packet sent from client to server when a player uses a linked cruise control remote.
 * Contains the link info (block pos or train ID) so the server can create the
 * CruiseControlMenu with full data and send it to the client.
 */
public class CruiseControlRemoteOpenGuiPacket {

    private final String linkType;
    private final class_2338 blockPos;
    private final String trainId;
    private final String dimension;

    public CruiseControlRemoteOpenGuiPacket(String linkType, class_2338 blockPos, String trainId, String dimension) {
        this.linkType = linkType;
        this.blockPos = blockPos;
        this.trainId = trainId;
        this.dimension = dimension;
    }

    /**
     * The write order here (string, position, string, string) must match the read order in decode.
     */
    public static void encode(CruiseControlRemoteOpenGuiPacket packet, class_2540 buf) {
        buf.method_10814(packet.linkType);
        buf.method_10807(packet.blockPos);
        buf.method_10814(packet.trainId);
        buf.method_10814(packet.dimension);
    }

    /**
     * Arguments are read in encode's order; the three strings look alike on the wire, so a
     * reordering would silently swap fields.
     */
    public static CruiseControlRemoteOpenGuiPacket decode(class_2540 buf) {
        return new CruiseControlRemoteOpenGuiPacket(
            buf.method_19772(),
            buf.method_10811(),
            buf.method_19772(),
            buf.method_19772()
        );
    }

    public static void handle(class_3222 player, CruiseControlRemoteOpenGuiPacket packet) {
        // Find the remote in hands linked to the packet's target - main hand first, then off-hand
        class_1799 remoteStack = player.method_6047();
        // The remote must match all three link values; if neither hand matches, the request is
        // dropped with no message.
        if (!CruiseControlRemoteItem.isLinkedTo(remoteStack, packet.linkType, packet.blockPos, packet.trainId)) {
            remoteStack = player.method_6079();
            if (!CruiseControlRemoteItem.isLinkedTo(remoteStack, packet.linkType, packet.blockPos, packet.trainId)) {
                return;
            }
        }

        // Taken from whichever hand matched, then passed unchanged into the menu and its client
        // data.
        boolean stopWhenOffTrain = CruiseControlRemoteItem.isStopWhenOffTrain(remoteStack);

        // Any link type other than "world" or "train" is ignored.
        if ("world".equals(packet.linkType)) {
            handleWorldLink(player, packet, remoteStack, stopWhenOffTrain);
        } else if ("train".equals(packet.linkType)) {
            handleTrainLink(player, packet, remoteStack, stopWhenOffTrain);
        }
    }

    private static void handleWorldLink(class_3222 player, CruiseControlRemoteOpenGuiPacket packet,
                                         class_1799 remoteStack, boolean stopWhenOffTrain) {
        var be = player.method_51469().method_8321(packet.blockPos);
        if (be instanceof CruiseControlBlockEntity cruiseEntity) {
            float speed = cruiseEntity.getConfiguredSpeed();
            boolean manualMode = cruiseEntity.isManualMode();
            // An entity id of -1 marks an in-world block; CruiseControlSetSpeedPacket uses that
            // value to pick its world branch. The buffer below must list the constructor's
            // arguments in the same order (position, speed, id, manual mode, true, stop flag) so
            // the client builds a matching menu.
            MenuRegistry.openExtendedMenu(player, new class_747(
                (id, inv, p) -> new CruiseControlMenu(id, inv, packet.blockPos, speed, -1, manualMode, true, stopWhenOffTrain),
                class_2561.method_43471("block.railwaysuntold_additions.cruise_control")),
                buf -> {
                    buf.method_10807(packet.blockPos);
                    buf.writeFloat(speed);
                    buf.writeInt(-1);
                    buf.writeBoolean(manualMode);
                    buf.writeBoolean(true);
                    buf.writeBoolean(stopWhenOffTrain);
                });
        } else {
            player.method_7353(
                class_2561.method_43471("message.railwaysuntold_additions.cruise_control_remote.link_broken"), true);
            // Clearing the link stops the remote from retrying a block that is no longer a cruise
            // control.
            CruiseControlRemoteItem.clearLink(remoteStack);
        }
    }

    private static void handleTrainLink(class_3222 player, CruiseControlRemoteOpenGuiPacket packet,
                                         class_1799 remoteStack, boolean stopWhenOffTrain) {
        // Returns silently, link kept, while Create's railway data is not available.
        if (Create.RAILWAYS == null || Create.RAILWAYS.trains == null) return;

        UUID tid;
        try {
            // A malformed id ends the request without a message and without clearing the link.
            tid = UUID.fromString(packet.trainId);
        } catch (IllegalArgumentException e) {
            return;
        }

        var train = Create.RAILWAYS.trains.get(tid);
        if (train == null) {
            // Train no longer exists
            player.method_7353(
                class_2561.method_43471("message.railwaysuntold_additions.cruise_control_remote.link_broken"), true);
            CruiseControlRemoteItem.clearLink(remoteStack);
            return;
        }

        // Carriages are checked in order, and those with no available entity are skipped; the
        // first contraption holding a block at the stored position is used.
        for (var carriage : train.carriages) {
            var cce = carriage.anyAvailableEntity();
            if (cce == null) continue;

            var contraption = cce.getContraption();
            var info = contraption.getBlocks().get(packet.blockPos);
            if (info == null) continue;

            float speed = 0;
            boolean manualMode = false;
            // Without block NBT the menu opens with speed 0 and automatic mode.
            if (info.comp_1343() != null) {
                speed = info.comp_1343().method_10583("ConfiguredSpeed");
                manualMode = info.comp_1343().method_10577("ManualMode");
            }

            // This carriage entity's id goes to the client so later speed changes can find the
            // contraption again.
            int entityId = cce.method_5628();
            // Copied into effectively final locals so the lambdas below can capture them.
            float finalSpeed = speed;
            boolean finalManualMode = manualMode;
            MenuRegistry.openExtendedMenu(player, new class_747(
                (id, inv, p) -> new CruiseControlMenu(id, inv, packet.blockPos, finalSpeed, entityId, finalManualMode, true, stopWhenOffTrain),
                class_2561.method_43471("block.railwaysuntold_additions.cruise_control")),
                buf -> {
                    buf.method_10807(packet.blockPos);
                    buf.writeFloat(finalSpeed);
                    buf.writeInt(entityId);
                    buf.writeBoolean(finalManualMode);
                    buf.writeBoolean(true);
                    buf.writeBoolean(stopWhenOffTrain);
                });
            // Returning after the first match keeps the broken-link message below from also being
            // sent.
            return;
        }

        // Cruise control block no longer exists on any carriage
        player.method_7353(
            class_2561.method_43471("message.railwaysuntold_additions.cruise_control_remote.link_broken"), true);
        CruiseControlRemoteItem.clearLink(remoteStack);
    }

}
