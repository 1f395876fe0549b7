/*
 * Registers the client-side hooks once at startup: a model property on the cruise control remote,
 * a screen factory for the cruise control menu, and a HUD callback that hands each frame to
 * TrainSleepOverlay.render. The track location connector screen and both safety zone event
 * registrations sit behind a check that the "railwaysuntold" mod is loaded, so without it none of
 * them are set up.
 */
package com.prilevik.railwaysuntold_additions.client;

import com.prilevik.railwaysuntold_additions.blocks.core.CruiseControlRemoteItem;
import com.prilevik.railwaysuntold_additions.blocks.gui.CruiseControlMenu;
import com.prilevik.railwaysuntold_additions.blocks.gui.CruiseControlScreen;
import com.prilevik.railwaysuntold_additions.blocks.gui.TrackLocationConnectorMenu;
import com.prilevik.railwaysuntold_additions.blocks.gui.TrackLocationConnectorScreen;
import com.prilevik.railwaysuntold_additions.registry.ModItems;
import com.prilevik.railwaysuntold_additions.registry.ModMenuTypes;
import com.prilevik.railwaysuntold_additions.safetyzone.client.SafetyZoneClientEvents;
import com.prilevik.railwaysuntold_additions.safetyzone.client.SafetyZonerInputEvents;

import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.platform.Platform;
import dev.architectury.registry.item.ItemPropertiesRegistry;
import dev.architectury.registry.menu.MenuRegistry;

import net.minecraft.class_2960;

public class ClientSetup {

    /**
     * The "active" property reads CruiseControlRemoteItem.isActive on each stack, so an active
     * remote reports 1.0F and an inactive one 0.0F, which a model can switch on.
     */
    public static void initialize() {
        // Register item predicate for cruise control active state (architectury)
        ItemPropertiesRegistry.register(ModItems.CRUISE_CONTROL_REMOTE.get(),
            new class_2960("railwaysuntold_additions", "active"),
            (stack, level, entity, seed) -> CruiseControlRemoteItem.isActive(stack) ? 1.0F : 0.0F);

        // Register menu screen factories (architectury)
        MenuRegistry.registerScreenFactory(ModMenuTypes.CRUISE_CONTROL.get(),
            (menu, inventory, title) -> new CruiseControlScreen((CruiseControlMenu) menu, inventory, title));

        // Track location connector screen and safety zone client events need Railways Untold
        if (Platform.isModLoaded("railwaysuntold")) {
            // The factory casts the menu to TrackLocationConnectorMenu, so the menu type
            // registered as TRACK_LOCATION_CONNECTOR must produce that class or opening it throws
            // ClassCastException.
            MenuRegistry.registerScreenFactory(ModMenuTypes.TRACK_LOCATION_CONNECTOR.get(),
                (menu, inventory, title) -> new TrackLocationConnectorScreen((TrackLocationConnectorMenu) menu, inventory, title));

            // These two registrations share the screen's guard, so the safety zone client logic
            // exists only when Railways Untold is present.
            SafetyZoneClientEvents.register();
            SafetyZonerInputEvents.register();
        }

        // Register train sleep overlay renderer
        ClientGuiEvent.RENDER_HUD.register(TrainSleepOverlay::render);
    }
}
