package com.prilevik.railwaysuntold_additions.fabric;

import com.prilevik.railwaysuntold_additions.RailwaysUntoldAdditions;
import com.prilevik.railwaysuntold_additions.config.ModConfigHolder;

import net.fabricmc.api.ModInitializer;

/**
 * Fabric entry point for Railway Additions.
 *
 * <p>Responsibilities:
 * <ol>
 *   <li>Registers the Fabric-specific config provider.</li>
 *   <li>Calls into shared mod initialisation.</li>
 * </ol>
 */
public class FabricRailwaysUntoldAdditions implements ModInitializer {

    @Override
    public void onInitialize() {
        // Register the config provider before the shared init runs.
        ModConfigHolder.register();

        // Shared init runs only after the config provider is registered, so anything it reads from
        // config finds a provider in place.
        RailwaysUntoldAdditions.init();
    }
}
