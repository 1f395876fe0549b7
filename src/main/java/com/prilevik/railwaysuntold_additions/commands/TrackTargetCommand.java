/*
 * Adds a "/railwaysuntold target" command, open only to sources that pass the level-2 permission
 * check. It stores the executing player's current block position in TargetLocationData under that
 * player's id. register only subscribes to the architectury command registration event, and
 * registerCommands builds the command tree later, when the event fires. Sources that are not
 * players get an error message and a result of 0.
 */
package com.prilevik.railwaysuntold_additions.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.prilevik.railwaysuntold_additions.blocks.data.TargetLocationData;

import dev.architectury.event.events.common.CommandRegistrationEvent;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Command for setting track generation targets via chat.
 * Stores the player's position as the target for a Track Location Connector.
 */
public class TrackTargetCommand {

    private static final Logger LOGGER = LoggerFactory.getLogger(TrackTargetCommand.class);

    public static void register() {
        // The command tree is not built here; this subscription has to exist before the event
        // fires, or the command never appears.
        CommandRegistrationEvent.EVENT.register(TrackTargetCommand::registerCommands);
        LOGGER.info("[RailwaysUntoldAdditions] Track command registration event registered");
    }

    private static void registerCommands(CommandDispatcher<class_2168> dispatcher,
                                        class_7157 buildContext,
                                        class_2170.class_5364 selection) {
        // The requires check sits on the root literal, so sources below level 2 cannot reach the
        // "target" child either.
        dispatcher.register(
            class_2170.method_9247("railwaysuntold")
                .requires(source -> source.method_9259(2)) // Require OP level 2
                .then(class_2170.method_9247("target")
                    .executes(TrackTargetCommand::executeTarget))
        );

        LOGGER.info("[RailwaysUntoldAdditions] Registered /railwaysuntold commands");
    }

    private static int executeTarget(CommandContext<class_2168> ctx) {
        // Console, command block and other non-player sources fail this pattern match; on success
        // the match binds player.
        if (!(ctx.getSource().method_9228() instanceof class_3222 player)) {
            ctx.getSource().method_9213(class_2561.method_43470("Only players can use this command"));
            // A result of 0 reports to Brigadier that the command did nothing.
            return 0;
        }

        // Get player's position as the target
        var pos = player.method_24515();

        // Store target for this player
        TargetLocationData.setTarget(player.method_5667(), pos);

        // Send success message
        ctx.getSource().method_9226(() -> class_2561.method_43470(
            String.format("Target set to: %d, %d, %d", pos.method_10263(), pos.method_10264(), pos.method_10260())),
            false);

        // Hint to use the Track Location Connector
        ctx.getSource().method_9226(() -> class_2561.method_43470(
            "Use the Track Location Connector block to create a track to this location."),
            false);

        // A result of 1 counts as one success after the target has been stored and both feedback
        // messages have been sent.
        return 1;
    }
}
