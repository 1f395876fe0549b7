/*
 * Registers NeoForge's stock ConfigurationScreen as this mod's config screen. The screen builds
 * its editor from the container's registered config specs, so no custom screen code is needed.
 */
package com.prilevik.railwaysuntold_additions.client;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Client-only registration of the config GUI extension point.
 */
public final class ConfigScreenRegistration {

    public static void register(ModContainer modContainer) {
        modContainer.registerExtensionPoint(IConfigScreenFactory.class,
                (container, modListScreen) -> new ConfigurationScreen(container, modListScreen));
    }

    private ConfigScreenRegistration() {}
}
