/*
 * Starts the game with a mod list that leaves out Railways Untold. It checks that only the content
 * needing that mod is gone: the track and safety zone blocks, items, menus, the command, their
 * packets and the avoidance provider. Cruise control, the fare box and the headlights stay
 * registered.
 */
package com.prilevik.railwaysuntold_additions;

import static com.prilevik.railwaysuntold_additions.StartupTest.ids;
import static org.junit.jupiter.api.Assertions.*;

import com.prilevik.railwaysuntold.worldgen.api.TrackAvoidanceApi;
import com.prilevik.railwaysuntold_additions.network.ModNetworking;
import com.prilevik.railwaysuntold_additions.registry.ModBlocks;
import com.prilevik.railwaysuntold_additions.registry.ModItems;

import dev.architectury.networking.NetworkManager;

import java.util.Set;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

class StartupWithoutRailwaysUntoldTest {
    @Test
    void entriesNeedingRailwaysUntoldAreAbsent() {
        // Set before TestGame.start so that this launch uses the reduced mod list.
        System.setProperty("standin.mods", "minecraft,fabricloader,architectury,create,lambdynlights,iris");
        TestGame.start();
        assertEquals(Set.of("cruise_control", "fare_box", "headlight_block", "headlight_double_block", "headlight_large_block"),
                ids(class_7924.field_41254));
        assertFalse(ids(class_7924.field_41197).stream().anyMatch(id -> id.equals("safety_zoner") || id.startsWith("track_")));
        assertEquals(Set.of("cruise_control", "spotlight_block"), ids(class_7924.field_41255));
        assertEquals(Set.of("cruise_control"), ids(class_7924.field_41207));
        // Holders for entries that need the missing mod stay null instead of being registered.
        assertNull(ModBlocks.TRACK_GENERATOR);
        assertNull(ModItems.SAFETY_ZONER);
        assertNull(StandInLauncher.server.getCommandDispatcher().getRoot().getChild("railwaysuntold"));
        var c2s = NetworkManager.receiverIds(NetworkManager.Side.C2S);
        assertFalse(c2s.contains(ModNetworking.LOCATION_CONNECTOR_ID) || c2s.contains(ModNetworking.SAVE_SAFETY_ZONE_ID));
        // The cruise control speed packet does not depend on the missing mod, so its receiver is
        // still there.
        assertTrue(c2s.contains(ModNetworking.CRUISE_CONTROL_SET_SPEED_ID));
        assertFalse(NetworkManager.receiverIds(NetworkManager.Side.S2C).contains(ModNetworking.SYNC_SAFETY_ZONES_ID));
        assertTrue(TrackAvoidanceApi.PROVIDERS.isEmpty());
        // Two ticks check that the server runs with these entries left out.
        StandInLauncher.tick(2);
    }
}
