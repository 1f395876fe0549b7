package com.prilevik.railwaysuntold_additions.safetyzone.network;

import com.prilevik.railwaysuntold_additions.safetyzone.data.SafetyZoneSavedData;

import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Server-side packet for saving a new safety zone.
 * Sent from client to server with the zone's name and two corners.
 */
public class SaveSafetyZonePacket {

    private final String name;
    private final class_2338 corner1;
    private final class_2338 corner2;

    public SaveSafetyZonePacket(String name, class_2338 corner1, class_2338 corner2) {
        this.name = name;
        this.corner1 = corner1;
        this.corner2 = corner2;
    }

    public String getName() {
        return name;
    }

    public class_2338 getCorner1() {
        return corner1;
    }

    public class_2338 getCorner2() {
        return corner2;
    }

    /**
     * Encode packet data into buffer
     */
    public static void encode(SaveSafetyZonePacket packet, class_2540 buffer) {
        buffer.method_10814(packet.name);
        buffer.method_10807(packet.corner1);
        buffer.method_10807(packet.corner2);
    }

    /**
     * Decode packet data from buffer
     */
    public static SaveSafetyZonePacket decode(class_2540 buffer) {
        // The read order must match encode: name, then corner1, then corner2.
        return new SaveSafetyZonePacket(
            buffer.method_19772(),
            buffer.method_10811(),
            buffer.method_10811()
        );
    }

    /**
     * Handle packet on server side
     */
    public static void handle(class_3222 player, SaveSafetyZonePacket packet) {
        // Validate corners are different
        if (packet.corner1.equals(packet.corner2)) {
            // Only identical corners are rejected. Zones that are flat in one or two axes are
            // still accepted, e.g. (0,64,0) to (0,64,9). The name is not checked.
            player.method_43496(class_2561.method_43471("gui.railwaysuntold_additions.safety_zone.invalid_zone"));
            return;
        }

        class_3218 level = player.method_51469();
        SafetyZoneSavedData savedData = SafetyZoneSavedData.get(level);

        // The new id is not returned to the sender. Clients learn it only from the sync broadcast
        // below.
        savedData.addZone(packet.name, packet.corner1, packet.corner2);

        // Player feedback
        player.method_43496(class_2561.method_43469("gui.railwaysuntold_additions.safety_zone.saved", packet.name));

        // Broadcast sync to all players in the level
        SafetyZoneServerEvents.broadcastSync(level);
    }
}
