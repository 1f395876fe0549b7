package com.prilevik.railwaysuntold_additions.blocks.network;

import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

/**
 * Packet sent from client to server to start track expansion from a location connector block.
 */
public class LocationConnectorPacket {

    private final class_2338 blockPos;

    public LocationConnectorPacket(class_2338 blockPos) {
        this.blockPos = blockPos;
    }

    public class_2338 getBlockPos() {
        return blockPos;
    }

    /**
     * Only one field is sent, and decode reads the same position back.
     */
    public static void encode(LocationConnectorPacket packet, class_2540 buf) {
        buf.method_10807(packet.blockPos);
    }

    public static LocationConnectorPacket decode(class_2540 buf) {
        return new LocationConnectorPacket(buf.method_10811());
    }

    /**
     * The message is sent on success and failure alike. Dimension, target and reach checks all
     * happen in LocationConnectorInitializer.
     */
    public static void handle(class_3222 player, LocationConnectorPacket packet) {
        // Initialize track expansion using shared logic
        var result = LocationConnectorInitializer.initialize(player, packet.blockPos);

        // Send result message to player
        player.method_43496(result.message());
    }
}
