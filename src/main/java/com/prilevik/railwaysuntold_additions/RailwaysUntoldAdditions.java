package com.prilevik.railwaysuntold_additions;

import com.prilevik.railwaysuntold.worldgen.api.AvoidanceZone;
import com.prilevik.railwaysuntold.worldgen.api.TrackAvoidanceApi;
import com.prilevik.railwaysuntold_additions.blocks.data.TargetLocationData;
import com.prilevik.railwaysuntold_additions.commands.TrackTargetCommand;
import com.prilevik.railwaysuntold_additions.contraption.ContraptionInteractionRegistry;
import com.prilevik.railwaysuntold_additions.contraption.CruiseControlManager;
import com.prilevik.railwaysuntold_additions.contraption.sleep.ContraptionSleepManager;
import com.prilevik.railwaysuntold_additions.network.ModNetworking;
import com.prilevik.railwaysuntold_additions.registry.ModBlockEntities;
import com.prilevik.railwaysuntold_additions.registry.ModBlocks;
import com.prilevik.railwaysuntold_additions.registry.ModCreativeTabs;
import com.prilevik.railwaysuntold_additions.registry.ModItems;
import com.prilevik.railwaysuntold_additions.registry.ModMenuTypes;
import com.prilevik.railwaysuntold_additions.safetyzone.data.SafetyZoneSavedData;
import com.prilevik.railwaysuntold_additions.safetyzone.network.SafetyZoneServerEvents;
import com.prilevik.railwaysuntold_additions.spotlights.create.SpotlightMovementChecks;

import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.platform.Platform;

import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RailwaysUntoldAdditions {
    public static final Logger LOGGER = LoggerFactory.getLogger(RailwaysUntoldAdditions.class);
    public static final String MOD_ID = "railwaysuntold_additions";

    /**
     * Initialize the mod.
     */
    public static void init() {
        LOGGER.info("[RailwaysUntoldAdditions] Initializing...");

        // Register blocks, items, block entities, menus and creative tabs
        ModBlocks.register();
        ModItems.register();
        ModBlockEntities.register();
        ModMenuTypes.register();
        ModCreativeTabs.register();

        // Register network packets
        ModNetworking.register();

        // Register core mod components that require RTU
        if (Platform.isModLoaded("railwaysuntold")) {
            TrackTargetCommand.register();
            SafetyZoneServerEvents.register();

            // Register track avoidance so RTU won't place tracks in our zones
            TrackAvoidanceApi.registerProvider(level ->
                SafetyZoneSavedData.get(level).getAllZones().stream()
                    .map(z -> new AvoidanceZone(z.getMinCorner(), z.getMaxCorner()))
                    .toList()
            );
        }

        // Server tick handler for contraption sleeping, respawn tracking and cruise control
        RailwaysUntoldAdditionsServerTickHandler.register();

        // Register contraption interactions (Create integration) on the SETUP event
        LifecycleEvent.SETUP.register(() -> {
            ContraptionInteractionRegistry.register();

            // Spotlight checks hook into Create, so they are skipped when Create is absent.
            if (Platform.isModLoaded("create")) {
                SpotlightMovementChecks.register();
            }
        });

        // Initialize config system
        RailwaysUntoldConfig.initialize();

        // Register server stop cleanup
        registerServerEvents();

        LOGGER.info("[RailwaysUntoldAdditions] Initialized");
    }

    /**
     * Register server lifecycle event handlers.
     */
    private static void registerServerEvents() {
        // Static managers keep state across worlds in the same process; clearing on stop keeps one
        // world's trains, sleepers and targets from leaking into the next.
        LifecycleEvent.SERVER_STOPPING.register(server -> {
            // Stop all active cruise controls
            CruiseControlManager.clearAll();

            // Clear contraption sleep state
            ContraptionSleepManager.clear();

            // Clear cached target locations
            TargetLocationData.clearAll();
        });
    }

    /**
     * Create a ResourceLocation with our mod ID.
     */
    public static class_2960 id(String path) {
        // Example: id("cruise_control") yields "railwaysuntold_additions:cruise_control".
        return new class_2960(MOD_ID, path);
    }
}
