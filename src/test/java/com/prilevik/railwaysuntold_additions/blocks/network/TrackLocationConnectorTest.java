/*
 * Tests the track location connector: a player sets a target with the railwaysuntold target
 * command, then using the connector block in the overworld opens its menu, and the menu's button
 * starts a track head from the connector toward that target.
 * LocationConnectorInitializer.initialize is also called directly to check its refusals and the
 * direction it picks for the head. A started head turns the connector into a Create track, clears
 * the player's target, schedules one INITIAL head and saves it. Each test gets a fresh server, so
 * start reloads the static overworld field every time.
 */
package com.prilevik.railwaysuntold_additions.blocks.network;

import static org.junit.jupiter.api.Assertions.*;

import com.prilevik.railwaysuntold.worldgen.placement.HeadScheduler;
import com.prilevik.railwaysuntold.worldgen.placement.TrackPlacementSavedData;
import com.prilevik.railwaysuntold.worldgen.placement.TrackPlacerRegistry;
import com.prilevik.railwaysuntold_additions.TestGame;
import com.prilevik.railwaysuntold_additions.blocks.data.TargetLocationData;
import com.prilevik.railwaysuntold_additions.blocks.gui.TrackLocationConnectorMenu;
import com.prilevik.railwaysuntold_additions.blocks.gui.TrackLocationConnectorScreen;
import com.prilevik.railwaysuntold_additions.registry.ModBlocks;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.trains.track.TrackBlock;
import com.simibubi.create.content.trains.track.TrackShape;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TrackLocationConnectorTest {
    static class_3218 overworld;

    @BeforeEach
    void start() {
        TestGame.start(); // a fresh server each test; the mod itself initialises once
        overworld = StandInLauncher.server.method_30002();
    }

    @AfterEach
    void stop() {
        StandInLauncher.stop();
    }

    /**
     * Calls the connector block's use method with a hit on the top face of pos, as a right-click
     * would.
     */
    static class_1269 use(class_1937 world, class_1657 player, class_2338 pos) {
        return ModBlocks.TRACK_LOCATION_CONNECTOR.get().method_9534(world.method_8320(pos), world, pos, player,
                class_1268.MAIN_HAND, new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
    }

    /**
     * Places a connector in the overworld and returns the same pos so it can be used inline.
     */
    static class_2338 connector(class_2338 pos) {
        overworld.setBlockState(pos, ModBlocks.TRACK_LOCATION_CONNECTOR.get().method_9564());
        return pos;
    }

    static String last(class_1657 player) {
        return player.messages.get(player.messages.size() - 1).getString();
    }

    @Test
    void buttonLaysTrackTowardTheTarget() throws Exception {
        var player = StandInLauncher.player;
        var client = class_310.method_1551();
        // The target command needs op level 2.
        StandInLauncher.server.method_3760().setOpLevel(player.method_5667(), 2);
        // The command stores the player's current position, so standing at 40, 70, 5 first makes
        // that the target.
        player.method_5814(40, 70, 5);
        StandInLauncher.server.getCommandDispatcher().execute("railwaysuntold target", StandInLauncher.server.createCommandSource(player));
        var pos = connector(new class_2338(0, 64, 0));
        // The player then stands beside the connector, within reach.
        player.method_5814(0, 65, 3);

        // The client and server calls give different results; the server call opens a menu bound
        // to the connector's pos and the client shows the connector screen.
        assertEquals(class_1269.field_5812, use(client.field_1687, client.field_1724, pos));
        assertEquals(class_1269.field_21466, use(overworld, player, pos));
        assertEquals(pos, ((TrackLocationConnectorMenu) player.currentScreenHandler).getBlockPos());
        var screen = assertInstanceOf(TrackLocationConnectorScreen.class, client.field_1755);
        // Presses the first button on the screen.
        screen.children().stream().filter(c -> c instanceof class_4185).map(c -> (class_4185) c).findFirst().orElseThrow().onPress();
        StandInLauncher.tick(1);

        // After one tick the screen has closed, the head is announced with the target's
        // coordinates, and the connector has become a track in both worlds.
        assertNull(client.field_1755);
        assertEquals("Track head #1 started toward 40, 70, 5", last(player));
        assertSame(AllBlocks.TRACK, overworld.method_8320(pos).method_26204());
        assertSame(AllBlocks.TRACK, client.field_1687.method_8320(pos).method_26204());
        // The stored target is used up once a head starts.
        assertNull(TargetLocationData.getTarget(player.method_5667()));
        var scheduled = TrackPlacerRegistry.get(overworld).scheduled;
        assertEquals(1, scheduled.size());
        assertEquals(new class_2338(40, 70, 5), scheduled.get(0).head().getTarget());
        assertEquals(HeadScheduler.ScheduleCaller.INITIAL, scheduled.get(0).caller());
        assertEquals(1, TrackPlacementSavedData.get(overworld).getSavedHeads().size());
    }

    @Test
    void refusesWithoutTargetConnectorOrOverworld() {
        var player = StandInLauncher.joinPlayer("Refused");
        var pos = connector(new class_2338(100, 64, 100));
        // With no stored target the initializer fails before it looks at the block.
        var result = LocationConnectorInitializer.initialize(player, pos);
        assertFalse(result.success());
        assertEquals("No target set. Use /railwaysuntold target first", result.message().getString());

        TargetLocationData.setTarget(player.method_5667(), new class_2338(0, 64, 200));
        var plain = new class_2338(100, 64, 101);
        // With a target set, a pos holding no connector is refused and stays air.
        assertEquals("No Track Location Connector at that position", LocationConnectorInitializer.initialize(player, plain).message().getString());
        assertSame(class_2246.field_10124, overworld.method_8320(plain).method_26204());
        // A connector out of the player's reach is left as it is.
        assertEquals("No Track Location Connector at that position", LocationConnectorInitializer.initialize(player, pos).message().getString());
        assertSame(ModBlocks.TRACK_LOCATION_CONNECTOR.get(), overworld.method_8320(pos).method_26204());

        // In the nether world the block's use returns field_5814, sends the overworld-only message
        // and opens no menu, and the initializer refuses with the same message, keeping both the
        // connector and the stored target.
        var nether = new class_3218(StandInLauncher.server, class_5321.of(class_7924.WORLD, new class_2960("the_nether")));
        nether.setBlockState(pos, ModBlocks.TRACK_LOCATION_CONNECTOR.get().method_9564());
        player.setWorld(nether);
        assertEquals(class_1269.field_5814, use(nether, player, pos));
        assertEquals("This only works in the Overworld", last(player));
        assertNull(player.currentScreenHandler);
        assertEquals("This only works in the Overworld", LocationConnectorInitializer.initialize(player, pos).message().getString());
        assertSame(ModBlocks.TRACK_LOCATION_CONNECTOR.get(), nether.method_8320(pos).method_26204());
        assertNotNull(TargetLocationData.getTarget(player.method_5667()));
    }

    @Test
    void directionFollowsTheLongerHorizontalAxis() {
        var player = StandInLauncher.joinPlayer("Direction");
        // Each case is the target's x offset, its z and whether the expected direction is north;
        // with the connector at z 0 the larger of the x and z distances picks the axis. 5,5 is a
        // tie and takes the x axis, -9,3 takes x, and 2,-7 and 0,1 take z; both x cases expect
        // field_11034 whatever the sign of the offset.
        int[][] cases = {{5, 5, 0}, {-9, 3, 0}, {2, -7, 1}, {0, 1, 1}};
        for (int i = 0; i < cases.length; i++) {
            // Connectors are 20 blocks apart so the cases don't touch, with the player 2 blocks
            // away in z so each connector is within reach.
            var pos = connector(new class_2338(300 + 20 * i, 64, 0));
            player.method_5814(300 + 20 * i, 65, 2);
            TargetLocationData.setTarget(player.method_5667(), new class_2338(300 + 20 * i + cases[i][0], 67, cases[i][1]));
            var head = LocationConnectorInitializer.initialize(player, pos).head();
            boolean north = cases[i][2] == 1;
            assertEquals(north ? class_2350.field_11043 : class_2350.field_11034, head.getDirection(), "case " + i);
            assertEquals(north ? TrackShape.ZO : TrackShape.XO, overworld.method_8320(pos).method_11654(TrackBlock.SHAPE));
        }
    }
}
