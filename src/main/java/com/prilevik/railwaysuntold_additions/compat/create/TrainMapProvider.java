package com.prilevik.railwaysuntold_additions.compat.create;

import com.prilevik.railwaysuntold_additions.RailwaysUntoldConfig;

import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * Decides whether train-map scaling applies, based on which map mod's
 * screen is currently open.
 */
public final class TrainMapProvider {

    /** JourneyMap's fullscreen map. */
    private static final String JOURNEYMAP_SCREEN = "journeymap.client.ui.fullscreen.Fullscreen";

    /** Xaero's World Map GUI. */
    private static final String XAERO_SCREEN = "xaero.map.gui.GuiMap";

    private TrainMapProvider() {}

    /**
     * Whether the train map on the currently open screen should scale.
     * <p>
     * This is tied to <em>which</em> screen is open, not to which mods are
     * loaded; each map mod has its own config switch.
     */
    public static boolean isScalingEnabled() {
        // With no screen open, scaling is always off.
        class_437 screen = class_310.method_1551().field_1755;
        if (screen == null) return false;

        // Screens are matched by class name string, so neither map mod is needed on the classpath;
        // a subclass with a different name will not match.
        String name = screen.getClass().getName();
        if (JOURNEYMAP_SCREEN.equals(name)) {
            return RailwaysUntoldConfig.isJourneyMapTrainMapScalingEnabled();
        }
        if (XAERO_SCREEN.equals(name)) {
            return RailwaysUntoldConfig.isXaeroTrainMapScalingEnabled();
        }
        return false;
    }
}
