package com.prilevik.railwaysuntold_additions.safetyzone.network;

import com.prilevik.railwaysuntold_additions.safetyzone.data.SafetyZoneSavedData;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Server-side packet for toggling safety zone visibility.
 * Sent from client to server when the player toggles a zone's visibility.
 */
public class ToggleZoneVisibilityPacket {

    private final UUID zoneId;

    public ToggleZoneVisibilityPacket(UUID zoneId) {
        this.zoneId = zoneId;
    }

    public UUID getZoneId() {
        return zoneId;
    }

    /**
     * Encode packet data into buffer
     */
    public static void encode(ToggleZoneVisibilityPacket packet, class_2540 buffer) {
        buffer.method_10797(packet.zoneId);
    }

    /**
     * Decode packet data from buffer
     */
    public static ToggleZoneVisibilityPacket decode(class_2540 buffer) {
        return new ToggleZoneVisibilityPacket(buffer.method_10790());
    }

    /**
     * Handle packet on server side
     */
    public static void handle(class_3222 player, ToggleZoneVisibilityPacket packet) {
        class_3218 level = player.method_51469();
        // The packet carries no target state, so the server flips whatever it currently holds; two
        // toggles restore the original. An unknown id still triggers a sync, which just resends
        // the unchanged list.
        SafetyZoneSavedData savedData = SafetyZoneSavedData.get(level);

        // Toggle zone visibility
        savedData.toggleZoneVisibility(packet.zoneId);

        // Broadcast sync to all players in the level (no player feedback)
        SafetyZoneServerEvents.broadcastSync(level);
    }
}
