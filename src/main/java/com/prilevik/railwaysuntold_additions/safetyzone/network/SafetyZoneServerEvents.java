package com.prilevik.railwaysuntold_additions.safetyzone.network;

import com.prilevik.railwaysuntold_additions.network.ModNetworking;

import dev.architectury.event.events.common.PlayerEvent;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Event handlers for synchronizing SafetyZone data from server to clients.
 */
public class SafetyZoneServerEvents {

    /**
     * Register event handlers
     */
    public static void register() {
        // Sync to player when they join
        PlayerEvent.PLAYER_JOIN.register(SafetyZoneServerEvents::syncToPlayer);

        // Sync to player when they change dimensions
        PlayerEvent.CHANGE_DIMENSION.register((player, oldLevel, newLevel) -> {
            // The client holds one dimension's zones at a time. The zones are resent here so the
            // client shows the zones of the dimension just entered.
            syncToPlayer(player);
        });
    }

    /**
     * Broadcast current zone data to all players in the level
     * @param level The server level to sync
     */
    public static void broadcastSync(class_3218 level) {
        // The packet is built once and sent to every player in this level only. Players in other
        // dimensions receive nothing.
        SyncSafetyZonesPacket packet = SyncSafetyZonesPacket.fromSavedData(level);
        for (class_3222 p : level.method_18456()) {
            ModNetworking.sendSyncSafetyZonesToPlayer(p, packet);
        }
    }

    /**
     * Sync zone data to a specific player
     * @param player The player to sync to
     */
    public static void syncToPlayer(class_3222 player) {
        SyncSafetyZonesPacket packet = SyncSafetyZonesPacket.fromSavedData(player.method_51469());
        ModNetworking.sendSyncSafetyZonesToPlayer(player, packet);
    }
}
