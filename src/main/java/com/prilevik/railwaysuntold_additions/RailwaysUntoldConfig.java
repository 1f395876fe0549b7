/*
 * Exposes the mod's feature toggles and the Xaero zoom floor as static getters. Each getter reads
 * one field of the config object that ModConfigHolder returns at call time. Nothing is cached
 * here, so any config the holder returns later is seen on the next read.
 */
package com.prilevik.railwaysuntold_additions;

import com.prilevik.railwaysuntold_additions.config.ModConfig;
import com.prilevik.railwaysuntold_additions.config.ModConfigHolder;

/**
 * Configuration for the RailwaysUntold Additions mod.
 *
 * <p>Delegates to the config held by {@link ModConfigHolder}.
 */
public class RailwaysUntoldConfig {

    /**
     * Initialize the configuration system.
     * Called during mod initialization.
     */
    public static void initialize() {
        // Only logs a line and loads nothing, so the getters rely on whatever ModConfigHolder
        // already holds.
        RailwaysUntoldAdditions.LOGGER.info("[RailwaysUntoldAdditions] Config system ready");
    }

    // ==================== Accessors ====================

    private static ModConfig config() {
        return ModConfigHolder.getConfig();
    }

    public static boolean areContraptionWorkstationsEnabled() {
        return config().contraptionWorkstations;
    }

    public static boolean isContraptionBedSleepingEnabled() {
        return config().contraptionBedSleeping;
    }

    public static boolean isSolidTrackCollisionEnabled() {
        return config().solidTrackCollision;
    }

    public static boolean isXaeroTrainMapScalingEnabled() {
        return config().scaleTrainMapOverlayWithZoom;
    }

    public static boolean isJourneyMapTrainMapScalingEnabled() {
        return config().scaleJourneyMapTrainOverlayWithZoom;
    }

    public static boolean isXaeroExtendZoomOutEnabled() {
        return config().extendXaeroZoomOut;
    }

    /**
     * Returns the raw configured value as a double, with no range check or clamping applied here.
     */
    public static double getXaeroMinZoom() {
        return config().xaeroMinZoom;
    }
}
