/*
 * Tests that using the track generator item places its block, which on the next server tick
 * becomes a Create track and registers track heads with the world's orchestrator and saved data.
 * The place helper sets the player's yaw, puts a fresh generator stack in the main hand and uses
 * the item on the top face of pos, so yaw decides the track's shape and direction. One test places
 * twice in the overworld and checks that heads collect in a single orchestrator while the saved
 * direction keeps its first value. The other checks that a placement outside the overworld leaves
 * air, a message and no orchestrator.
 */
package com.prilevik.railwaysuntold_additions.blocks.core;

import static org.junit.jupiter.api.Assertions.*;

import com.prilevik.railwaysuntold.worldgen.placement.TrackPlacementSavedData;
import com.prilevik.railwaysuntold.worldgen.placement.TrackPlacerRegistry;
import com.prilevik.railwaysuntold_additions.TestGame;
import com.prilevik.railwaysuntold_additions.registry.ModBlocks;
import com.prilevik.railwaysuntold_additions.registry.ModItems;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.trains.track.TrackBlock;
import com.simibubi.create.content.trains.track.TrackShape;

import java.util.List;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TrackGeneratorTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    static void place(class_1657 player, class_2338 pos, float yaw) {
        player.setYaw(yaw);
        player.setStackInHand(class_1268.MAIN_HAND, new class_1799(ModItems.TRACK_GENERATOR.get()));
        ModItems.TRACK_GENERATOR.get().method_7884(new class_1838(player, class_1268.MAIN_HAND,
                new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false)));
    }

    @Test
    void placedInOverworldTurnsIntoTrackAndHeadsOnNextTick() {
        var player = StandInLauncher.player;
        var client = class_310.method_1551();
        var world = StandInLauncher.server.method_30002();
        var pos = new class_2338(0, 64, 0);
        // The client player places as well as the server player, and the client world is later
        // checked for the track block too.
        place(client.field_1724, pos, -90);
        place(player, pos, -90);
        assertSame(ModBlocks.TRACK_GENERATOR.get(), world.method_8320(pos).method_26204());
        // Placing uses up the held stack.
        assertTrue(player.method_6047().method_7960());
        // One tick is enough for the generator block to become a track.
        StandInLauncher.tick(1);

        // Yaw -90 gives the XO shape and saved direction field_11034, with two heads scheduled,
        // field_11034 first and then field_11039.
        assertEquals(TrackShape.XO, world.method_8320(pos).method_11654(TrackBlock.SHAPE));
        assertSame(AllBlocks.TRACK, client.field_1687.method_8320(pos).method_26204());
        var data = TrackPlacementSavedData.get(world);
        assertEquals(class_2350.field_11034, data.getDirection());
        var orchestrator = TrackPlacerRegistry.get(world);
        assertEquals(List.of(class_2350.field_11034, class_2350.field_11039),
                orchestrator.scheduled.stream().map(s -> s.head().getDirection()).toList());

        var second = new class_2338(50, 64, 50);
        // Yaw 180 gives the ZO shape instead.
        place(player, second, 180);
        StandInLauncher.tick(1);
        assertEquals(TrackShape.ZO, world.method_8320(second).method_11654(TrackBlock.SHAPE));
        // The world keeps the same orchestrator, so the second placement's heads are appended at
        // indices 2 and 3 and numbered 3 and 4, carrying on from the first placement's count.
        assertSame(orchestrator, TrackPlacerRegistry.get(world));
        assertEquals(List.of(3, 4), orchestrator.scheduled.subList(2, 4).stream().map(s -> s.head().getHeadNumber()).toList());
        assertEquals(class_2350.field_11043, orchestrator.scheduled.get(2).head().getDirection());
        // Saved heads total four across both placements, while the saved direction keeps the first
        // placement's value.
        assertEquals(4, data.getSavedHeads().size());
        assertEquals(class_2350.field_11034, data.getDirection());
    }

    @Test
    void placedElsewhereTurnsToAirWithAMessage() {
        var player = StandInLauncher.joinPlayer("Nether");
        // A separate server world under the_nether key; the player is moved into it before
        // placing.
        var nether = new class_3218(StandInLauncher.server, class_5321.of(class_7924.WORLD, new class_2960("the_nether")));
        player.setWorld(nether);
        var pos = new class_2338(5, 64, 5);
        place(player, pos, 0);
        // The block at pos is air right after the use, and the newest chat message gives the
        // reason.
        assertSame(class_2246.field_10124, nether.method_8320(pos).method_26204());
        assertEquals("This only works in the Overworld", player.messages.get(player.messages.size() - 1).getString());
        StandInLauncher.tick(1);
        // No orchestrator exists for that world even after a tick, and nothing appears at pos.
        assertNull(TrackPlacerRegistry.get(nether));
        assertSame(class_2246.field_10124, nether.method_8320(pos).method_26204());
    }
}
