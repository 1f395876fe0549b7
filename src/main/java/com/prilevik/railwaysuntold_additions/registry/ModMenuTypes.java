/*
 * Collects the mod's menu types in one deferred register under the railwaysuntold_additions
 * namespace. Each entry is built by MenuRegistry.ofExtended from its menu's constructor. The
 * connector entry is created only when the railwaysuntold mod is loaded; otherwise its field stays
 * null, so callers must check it. No entry is registered until register() runs.
 */
package com.prilevik.railwaysuntold_additions.registry;

import com.prilevik.railwaysuntold_additions.blocks.gui.CruiseControlMenu;
import com.prilevik.railwaysuntold_additions.blocks.gui.TrackLocationConnectorMenu;

import dev.architectury.platform.Platform;
import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_3917;
import net.minecraft.class_7924;

/**
 * Registry for custom menu types (screen handlers).
 */
public class ModMenuTypes {
    /**
     * Static initializers run in declaration order, so MENUS exists before the two entries below
     * are queued into it.
     */
    public static final DeferredRegister<class_3917<?>> MENUS =
            DeferredRegister.create("railwaysuntold_additions", class_7924.field_41207);

    // Cruise Control menu
    public static final RegistrySupplier<class_3917<CruiseControlMenu>> CRUISE_CONTROL =
            MENUS.register("cruise_control",
                    () -> MenuRegistry.ofExtended(CruiseControlMenu::new));

    // Track Location Connector menu (only available if Railways Untold is loaded)
    public static final RegistrySupplier<class_3917<TrackLocationConnectorMenu>> TRACK_LOCATION_CONNECTOR =
            Platform.isModLoaded("railwaysuntold")
                    ? MENUS.register("track_location_connector",
                    () -> MenuRegistry.ofExtended(TrackLocationConnectorMenu::new))
                    : null;

    public static void register() {
        MENUS.register();
    }
}
