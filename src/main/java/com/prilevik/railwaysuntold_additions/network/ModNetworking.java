/*
 * Defines the mod's packet channel ids and wires each one in both directions. register() attaches
 * server-bound receivers that decode the incoming buffer right away, then defer the handler
 * through context.queue and pass it the sender only when that sender is a class_3222. The send
 * helpers do the reverse: each encodes a packet into a fresh class_2540 and sends it under the
 * matching id. Location-connector and safety-zone receivers, and the client-side safety-zone sync
 * receiver, exist only when railwaysuntold is loaded. Each packet's encode and decode must read
 * and write the same fields in the same order, because nothing else checks that the layout
 * matches.
 */
package com.prilevik.railwaysuntold_additions.network;

import com.prilevik.railwaysuntold_additions.RailwaysUntoldAdditions;
import com.prilevik.railwaysuntold_additions.blocks.network.CruiseControlRemoteOpenGuiPacket;
import com.prilevik.railwaysuntold_additions.blocks.network.CruiseControlRemoteStopTogglePacket;
import com.prilevik.railwaysuntold_additions.blocks.network.CruiseControlRemoteTogglePacket;
import com.prilevik.railwaysuntold_additions.blocks.network.CruiseControlSetSpeedPacket;
import com.prilevik.railwaysuntold_additions.blocks.network.LocationConnectorPacket;
import com.prilevik.railwaysuntold_additions.safetyzone.client.SafetyZoneClientCache;
import com.prilevik.railwaysuntold_additions.safetyzone.network.RemoveSafetyZonePacket;
import com.prilevik.railwaysuntold_additions.safetyzone.network.SaveSafetyZonePacket;
import com.prilevik.railwaysuntold_additions.safetyzone.network.SyncSafetyZonesPacket;
import com.prilevik.railwaysuntold_additions.safetyzone.network.ToggleZoneVisibilityPacket;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;
import dev.architectury.utils.EnvExecutor;

import io.netty.buffer.Unpooled;

import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class ModNetworking {

    /**
     * Each id here is used by exactly one receiver in register() or registerClientReceivers() and
     * one send helper below, so renaming the path on one side alone breaks that channel.
     */
    public static final class_2960 CRUISE_CONTROL_SET_SPEED_ID = RailwaysUntoldAdditions.id("cruise_control_set_speed");
    public static final class_2960 CRUISE_REMOTE_OPEN_GUI_ID = RailwaysUntoldAdditions.id("cruise_remote_open_gui");
    public static final class_2960 CRUISE_REMOTE_TOGGLE_ID = RailwaysUntoldAdditions.id("cruise_remote_toggle");
    public static final class_2960 CRUISE_REMOTE_STOP_TOGGLE_ID = RailwaysUntoldAdditions.id("cruise_remote_stop_toggle");
    public static final class_2960 LOCATION_CONNECTOR_ID = RailwaysUntoldAdditions.id("location_connector");

    // Safety-zone packet IDs. Their receivers are only registered when
    // Platform.isModLoaded("railwaysuntold") is true.
    public static final class_2960 SAVE_SAFETY_ZONE_ID = RailwaysUntoldAdditions.id("save_safety_zone");
    /**
     * The safety-zone ids are declared unconditionally, so the send helpers still compile and run
     * without railwaysuntold; only the receivers are missing in that case.
     */
    public static final class_2960 REMOVE_SAFETY_ZONE_ID = RailwaysUntoldAdditions.id("remove_safety_zone");
    public static final class_2960 TOGGLE_ZONE_VISIBILITY_ID = RailwaysUntoldAdditions.id("toggle_zone_visibility");
    public static final class_2960 SYNC_SAFETY_ZONES_ID = RailwaysUntoldAdditions.id("sync_safety_zones");

    /**
     * Registers every receiver; the railwaysuntold checks are evaluated when this runs, so whether
     * those channels exist is fixed at that moment.
     */
    public static void register() {
        // Each receiver follows the same two steps: decode in the callback, where the buffer is
        // readable, then queue the handling so it runs as a separate task with only the decoded
        // packet.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, CRUISE_CONTROL_SET_SPEED_ID, (buf, context) -> {
            CruiseControlSetSpeedPacket packet = CruiseControlSetSpeedPacket.decode(buf);
            context.queue(() -> {
                class_1657 player = context.getPlayer();
                // If the context's player is null or not a class_3222, the queued task does
                // nothing and the packet is dropped without an error.
                if (player instanceof class_3222 sp) {
                    CruiseControlSetSpeedPacket.handle(sp, packet);
                }
            });
        });

        // Track connector is only available when the railwaysuntold mod is installed
        if (Platform.isModLoaded("railwaysuntold")) {
            // Registered only when railwaysuntold is loaded, matching
            // ModBlocks.TRACK_LOCATION_CONNECTOR, which is null otherwise.
            NetworkManager.registerReceiver(NetworkManager.Side.C2S, LOCATION_CONNECTOR_ID, (buf, context) -> {
                LocationConnectorPacket packet = LocationConnectorPacket.decode(buf);
                context.queue(() -> {
                    class_1657 player = context.getPlayer();
                    if (player instanceof class_3222 sp) {
                        LocationConnectorPacket.handle(sp, packet);
                    }
                });
            });
        }

        // This receiver and the two after it are always registered, like the set-speed one,
        // because they do not depend on railwaysuntold.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, CRUISE_REMOTE_OPEN_GUI_ID, (buf, context) -> {
            CruiseControlRemoteOpenGuiPacket packet = CruiseControlRemoteOpenGuiPacket.decode(buf);
            context.queue(() -> {
                class_1657 player = context.getPlayer();
                if (player instanceof class_3222 sp) {
                    CruiseControlRemoteOpenGuiPacket.handle(sp, packet);
                }
            });
        });

        NetworkManager.registerReceiver(NetworkManager.Side.C2S, CRUISE_REMOTE_TOGGLE_ID, (buf, context) -> {
            CruiseControlRemoteTogglePacket packet = CruiseControlRemoteTogglePacket.decode(buf);
            context.queue(() -> {
                class_1657 player = context.getPlayer();
                if (player instanceof class_3222 sp) {
                    CruiseControlRemoteTogglePacket.handle(sp, packet);
                }
            });
        });

        // Same decode-then-queue pattern as the toggle receiver above, with its own id and packet
        // type so the two never share a buffer layout.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, CRUISE_REMOTE_STOP_TOGGLE_ID, (buf, context) -> {
            CruiseControlRemoteStopTogglePacket packet = CruiseControlRemoteStopTogglePacket.decode(buf);
            context.queue(() -> {
                class_1657 player = context.getPlayer();
                if (player instanceof class_3222 sp) {
                    CruiseControlRemoteStopTogglePacket.handle(sp, packet);
                }
            });
        });

        // Safety zoner requires the railwaysuntold mod; if missing, its receivers are not registered.
        if (Platform.isModLoaded("railwaysuntold")) {
            // The three safety-zone receivers share one railwaysuntold guard, which matches
            // ModItems.SAFETY_ZONER being null without that mod.
            NetworkManager.registerReceiver(NetworkManager.Side.C2S, SAVE_SAFETY_ZONE_ID, (buf, context) -> {
                SaveSafetyZonePacket packet = SaveSafetyZonePacket.decode(buf);
                context.queue(() -> {
                    class_1657 player = context.getPlayer();
                    if (player instanceof class_3222 sp) {
                        SaveSafetyZonePacket.handle(sp, packet);
                    }
                });
            });
            NetworkManager.registerReceiver(NetworkManager.Side.C2S, REMOVE_SAFETY_ZONE_ID, (buf, context) -> {
                RemoveSafetyZonePacket packet = RemoveSafetyZonePacket.decode(buf);
                context.queue(() -> {
                    class_1657 player = context.getPlayer();
                    if (player instanceof class_3222 sp) {
                        RemoveSafetyZonePacket.handle(sp, packet);
                    }
                });
            });
            NetworkManager.registerReceiver(NetworkManager.Side.C2S, TOGGLE_ZONE_VISIBILITY_ID, (buf, context) -> {
                ToggleZoneVisibilityPacket packet = ToggleZoneVisibilityPacket.decode(buf);
                context.queue(() -> {
                    class_1657 player = context.getPlayer();
                    if (player instanceof class_3222 sp) {
                        ToggleZoneVisibilityPacket.handle(sp, packet);
                    }
                });
            });

            // Register client-side S2C receiver only on the client
            EnvExecutor.runInEnv(Env.CLIENT, () -> ModNetworking::registerClientReceivers);
        }
    }

    /**
     * Reached only through EnvExecutor with Env.CLIENT inside the railwaysuntold branch, so a
     * server environment never registers this S2C receiver. The method reference is handed over in
     * a supplier, so this path is never touched outside the client.
     */
    private static void registerClientReceivers() {
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, SYNC_SAFETY_ZONES_ID, (buf, context) -> {
            SyncSafetyZonesPacket packet = SyncSafetyZonesPacket.decode(buf);
            // The zone list is decoded now but applied to SafetyZoneClientCache only when the
            // queued task runs, so the cache update happens in that task and not inside the
            // receiver callback.
            context.queue(() -> SafetyZoneClientCache.updateFromPacket(packet.getZones()));
        });
    }

    // ===== C2S senders =====

    public static void sendCruiseControlSetSpeedToServer(CruiseControlSetSpeedPacket packet) {
        // A new unpooled buffer is created on every call, and it grows as encode writes to it, so
        // no size needs to be known in advance.
        class_2540 buf = new class_2540(Unpooled.buffer());
        CruiseControlSetSpeedPacket.encode(packet, buf);
        NetworkManager.sendToServer(CRUISE_CONTROL_SET_SPEED_ID, buf);
    }

    /**
     * This sender and the ones after it repeat the same three steps: new buffer, the packet's own
     * encode, then sendToServer with the id whose receiver calls the matching decode.
     */
    public static void sendCruiseControlRemoteOpenGuiToServer(CruiseControlRemoteOpenGuiPacket packet) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        CruiseControlRemoteOpenGuiPacket.encode(packet, buf);
        NetworkManager.sendToServer(CRUISE_REMOTE_OPEN_GUI_ID, buf);
    }

    public static void sendCruiseControlRemoteToggleToServer(CruiseControlRemoteTogglePacket packet) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        CruiseControlRemoteTogglePacket.encode(packet, buf);
        NetworkManager.sendToServer(CRUISE_REMOTE_TOGGLE_ID, buf);
    }

    public static void sendCruiseControlRemoteStopToggleToServer(CruiseControlRemoteStopTogglePacket packet) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        CruiseControlRemoteStopTogglePacket.encode(packet, buf);
        NetworkManager.sendToServer(CRUISE_REMOTE_STOP_TOGGLE_ID, buf);
    }

    /**
     * Sends even when railwaysuntold is absent; in that case the server has no receiver registered
     * for LOCATION_CONNECTOR_ID.
     */
    public static void sendLocationConnectorToServer(LocationConnectorPacket packet) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        LocationConnectorPacket.encode(packet, buf);
        NetworkManager.sendToServer(LOCATION_CONNECTOR_ID, buf);
    }

    /**
     * Pairs with the receiver registered under SAVE_SAFETY_ZONE_ID, which is registered only
     * inside the railwaysuntold check.
     */
    public static void sendSaveSafetyZoneToServer(SaveSafetyZonePacket packet) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        SaveSafetyZonePacket.encode(packet, buf);
        NetworkManager.sendToServer(SAVE_SAFETY_ZONE_ID, buf);
    }

    public static void sendRemoveSafetyZoneToServer(RemoveSafetyZonePacket packet) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        RemoveSafetyZonePacket.encode(packet, buf);
        NetworkManager.sendToServer(REMOVE_SAFETY_ZONE_ID, buf);
    }

    public static void sendToggleZoneVisibilityToServer(ToggleZoneVisibilityPacket packet) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        ToggleZoneVisibilityPacket.encode(packet, buf);
        NetworkManager.sendToServer(TOGGLE_ZONE_VISIBILITY_ID, buf);
    }

    // ===== S2C senders =====

    public static void sendSyncSafetyZonesToPlayer(class_3222 player, SyncSafetyZonesPacket packet) {
        // Goes to the one given player; bringing several clients up to date takes one call per
        // player.
        class_2540 buf = new class_2540(Unpooled.buffer());
        SyncSafetyZonesPacket.encode(packet, buf);
        NetworkManager.sendToPlayer(player, SYNC_SAFETY_ZONES_ID, buf);
    }
}
