/*
 * Tests the railwaysuntold target command: a player with op level 2 stores their block position as
 * the target and gets two chat lines, a player at level 1 is refused by the dispatcher, and a
 * console source gets an error and result 0. run executes the command text on the server started
 * once for the whole class.
 */
package com.prilevik.railwaysuntold_additions.commands;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.prilevik.railwaysuntold_additions.TestGame;
import com.prilevik.railwaysuntold_additions.blocks.data.TargetLocationData;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TrackTargetCommandTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    static int run(class_2168 source) throws CommandSyntaxException {
        return StandInLauncher.server.getCommandDispatcher().execute("railwaysuntold target", source);
    }

    @Test
    void opPlayerStoresTheirPositionAsTarget() throws CommandSyntaxException {
        var player = StandInLauncher.player;
        StandInLauncher.server.method_3760().setOpLevel(player.method_5667(), 2);
        // Each axis is floored, so -20.3 becomes -21, not -20.
        player.method_5814(10.5, 64, -20.3);
        // The command returns 1 on success.
        assertEquals(1, run(StandInLauncher.server.createCommandSource(player)));
        assertEquals(new class_2338(10, 64, -21), TargetLocationData.getTarget(player.method_5667()));
        assertEquals("Target set to: 10, 64, -21", player.messages.get(player.messages.size() - 2).getString());
        assertEquals("Use the Track Location Connector block to create a track to this location.",
                player.messages.get(player.messages.size() - 1).getString());
    }

    @Test
    void levelBelowTwoAndNonPlayersAreRefused() throws CommandSyntaxException {
        var other = StandInLauncher.joinPlayer("Other");
        StandInLauncher.server.method_3760().setOpLevel(other.method_5667(), 1);
        // Level 1 fails the permission check, so the dispatcher throws rather than running the
        // command, and no target is stored.
        assertThrows(CommandSyntaxException.class, () -> run(StandInLauncher.server.createCommandSource(other)));
        assertNull(TargetLocationData.getTarget(other.method_5667()));
        // A source with no player behind it gets result 0 and exactly one error.
        var console = new class_2168(null, 4);
        assertEquals(0, run(console));
        assertEquals(java.util.List.of("Only players can use this command"), console.errors.stream().map(class_2561::getString).toList());
    }
}
