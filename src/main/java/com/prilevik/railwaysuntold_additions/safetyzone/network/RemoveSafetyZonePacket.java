package com.prilevik.railwaysuntold_additions.safetyzone.network;

import com.prilevik.railwaysuntold_additions.safetyzone.data.SafetyZoneSavedData;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Server-side packet for removing a safety zone.
 * Sent from client to server to remove a zone.
 */
public class RemoveSafetyZonePacket {

    private final UUID zoneId;

    public RemoveSafetyZonePacket(UUID zoneId) {
        this.zoneId = zoneId;
    }

    public UUID getZoneId() {
        return zoneId;
    }

    /**
     * Encode packet data into buffer
     */
    public static void encode(RemoveSafetyZonePacket packet, class_2540 buffer) {
        buffer.method_10797(packet.zoneId);
    }

    /**
     * Decode packet data from buffer
     */
    public static RemoveSafetyZonePacket decode(class_2540 buffer) {
        return new RemoveSafetyZonePacket(buffer.method_10790());
    }

    /**
     * Handle packet on server side
     */
    public static void handle(class_3222 player, RemoveSafetyZonePacket packet) {
        // The lookup uses the sender's current dimension, so the id only matches zones stored
        // there.
        class_3218 level = player.method_51469();
        SafetyZoneSavedData savedData = SafetyZoneSavedData.get(level);

        // An unknown id changes nothing, for example a zone already removed by another player. In
        // that case no message or sync is sent.
        boolean removed = savedData.removeZone(packet.zoneId);
        if (removed) {
            // Player feedback
            player.method_43496(class_2561.method_43471("gui.railwaysuntold_additions.safety_zone.removed"));

            // Broadcast sync to all players in the level
            SafetyZoneServerEvents.broadcastSync(level);
        }
        // No feedback if the zone wasn't found
    }
}
