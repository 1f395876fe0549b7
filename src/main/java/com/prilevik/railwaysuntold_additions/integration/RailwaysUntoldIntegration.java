package com.prilevik.railwaysuntold_additions.integration;

import com.prilevik.railwaysuntold.worldgen.api.AvoidanceZone;
import com.prilevik.railwaysuntold.worldgen.api.TrackAvoidanceApi;
import com.prilevik.railwaysuntold_additions.commands.TrackTargetCommand;
import com.prilevik.railwaysuntold_additions.safetyzone.data.SafetyZoneSavedData;

import net.neoforged.neoforge.common.NeoForge;

/**
 * Glue between this mod and Railways Untold. Registers the track-target command and
 * contributes this mod's player-built safety zones to RU's track-avoidance.
 */
public final class RailwaysUntoldIntegration {

    private RailwaysUntoldIntegration() {}

    /**
     * Call once during setup; registering the provider twice would list each zone twice.
     */
    public static void register() {
        // The mod's own track-target command.
        NeoForge.EVENT_BUS.register(TrackTargetCommand.class);

        // Contribute this mod's player-built safety zones to RU's track-avoidance.
        // Returns the zones of the given level as areas to avoid.
        TrackAvoidanceApi.registerProvider(level ->
                SafetyZoneSavedData.get(level).getAllZones().stream()
                        .map(z -> new AvoidanceZone(z.getMinCorner(), z.getMaxCorner()))
                        .toList());
    }
}
