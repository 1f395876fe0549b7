/*
 * Starts the mod with the default config and with the Railways Untold mod present, then checks
 * what got registered. It compares blocks, items, block entities, menus and the creative tab by id
 * path. It also checks the command root, the network receivers on both sides, Create's moving and
 * movement behaviours, and the track avoidance provider. Finally it stores a player's target and
 * checks that stopping the game clears it.
 */
package com.prilevik.railwaysuntold_additions;

import static org.junit.jupiter.api.Assertions.*;

import com.prilevik.railwaysuntold.worldgen.api.TrackAvoidanceApi;
import com.prilevik.railwaysuntold_additions.blocks.data.TargetLocationData;
import com.prilevik.railwaysuntold_additions.contraption.interaction.CruiseControlMovingInteraction;
import com.prilevik.railwaysuntold_additions.contraption.interaction.FareBoxMovingInteraction;
import com.prilevik.railwaysuntold_additions.network.ModNetworking;
import com.prilevik.railwaysuntold_additions.registry.ModBlocks;
import com.simibubi.create.api.behaviour.interaction.MovingInteractionBehaviour;
import com.simibubi.create.api.behaviour.movement.MovementBehaviour;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.registries.DeferredRegister;

import java.util.Set;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

class StartupTest {
    /**
     * Collects the path part of each id deferred to the given registry, dropping the namespace, so
     * the sets compare by short names.
     */
    static Set<String> ids(class_5321<?> registry) {
        return DeferredRegister.entries(registry).keySet().stream().map(class_2960::method_12832).collect(java.util.stream.Collectors.toSet());
    }

    @Test
    void startRegistersTheModsContent() {
        TestGame.start();
        // assertEquals on blocks, block entities and menus demands the exact set, so any new entry
        // must be added here; the items check only needs the listed ones to be present.
        assertEquals(Set.of("cruise_control", "fare_box", "track_generator", "track_location_connector", "headlight_block",
                "headlight_double_block", "headlight_large_block"), ids(class_7924.field_41254));
        assertTrue(ids(class_7924.field_41197).containsAll(Set.of("cruise_control_remote", "coin", "safety_zoner",
                "track_generator", "track_location_connector", "signal_lamp")));
        assertEquals(Set.of("cruise_control", "track_location_connector", "spotlight_block"), ids(class_7924.field_41255));
        assertEquals(Set.of("cruise_control", "track_location_connector"), ids(class_7924.field_41207));
        assertEquals(Set.of("railwaysuntold_additions"), ids(class_7924.field_44688));
        assertNotNull(StandInLauncher.server.getCommandDispatcher().getRoot().getChild("railwaysuntold"));
        assertTrue(NetworkManager.receiverIds(NetworkManager.Side.C2S).containsAll(Set.of(ModNetworking.LOCATION_CONNECTOR_ID,
                ModNetworking.CRUISE_CONTROL_SET_SPEED_ID, ModNetworking.SAVE_SAFETY_ZONE_ID)));
        assertTrue(NetworkManager.receiverIds(NetworkManager.Side.S2C).contains(ModNetworking.SYNC_SAFETY_ZONES_ID));
        assertInstanceOf(CruiseControlMovingInteraction.class, MovingInteractionBehaviour.REGISTRY.get(ModBlocks.CRUISE_CONTROL.get()));
        assertInstanceOf(FareBoxMovingInteraction.class, MovingInteractionBehaviour.REGISTRY.get(ModBlocks.FARE_BOX.get()));
        assertNotNull(MovementBehaviour.REGISTRY.get(ModBlocks.CRUISE_CONTROL.get()));
        assertNotNull(MovementBehaviour.REGISTRY.get(ModBlocks.HEADLIGHT_BLOCK.get()));
        // Exactly one avoidance provider is registered while the Railways Untold mod is loaded.
        assertEquals(1, TrackAvoidanceApi.PROVIDERS.size());
        // default config: no workstation or bed interactions
        assertNull(MovingInteractionBehaviour.REGISTRY.get(class_2246.field_9980));
        assertNull(MovingInteractionBehaviour.REGISTRY.get(class_2246.RED_BED));

        var uuid = StandInLauncher.player.method_5667();
        // Stopping the launcher must drop the targets that TargetLocationData holds per player, so
        // the stored target reads back as null.
        TargetLocationData.setTarget(uuid, new class_2338(1, 2, 3));
        StandInLauncher.stop();
        assertNull(TargetLocationData.getTarget(uuid));
    }
}
