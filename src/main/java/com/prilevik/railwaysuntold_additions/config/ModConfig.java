/*
 * Declares the mod's saved settings as an AutoConfig data class. Each public field is one option,
 * and its initializer is the default when no saved value exists. The Category annotations sort the
 * options into a features group and a compat group. Three switches govern behaviour on moving
 * contraptions, and the rest tune map overlays and zoom limits.
 */
package com.prilevik.railwaysuntold_additions.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;
import me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson.Comment;

/**
 * AutoConfig builds the stored file's path from this name, so renaming it leaves previously saved
 * settings unread.
 */
@Config(name = "railways-untold-additions/config")
public class ModConfig implements ConfigData {

    /**
     * The fields stay public and mutable because the serializer writes loaded values straight into
     * them, so readers see whatever was last loaded.
     */
    @ConfigEntry.Category("features")
    @Comment("Whether workstation blocks (crafting table, stonecutter, anvil, etc.) can be used on trains. " +
             "When enabled, players can open workstation GUIs by interacting with these blocks on moving contraptions.")
    public boolean contraptionWorkstations = false;

    @ConfigEntry.Category("features")
    @Comment("Whether players can sleep in beds placed on trains. " +
             "When enabled, players can use beds on moving contraptions to sleep and set their respawn point.")
    public boolean contraptionBedSleeping = false;

    @ConfigEntry.Category("features")
    @Comment("Enable solid collision for Create train tracks. " +
             "When enabled, tracks have full collision shapes so players don't fall through. " +
             "Applies to both straight tracks and curved (bezier) track segments.")
    public boolean solidTrackCollision = true;

    @ConfigEntry.Category("compat")
    @Comment("Keep Create's Train Network Overlay readable on Xaero's World Map by enforcing a minimum " +
             "on-screen size for track lines and station/train markers as you zoom out. When zoomed in, the " +
             "overlay looks unchanged. Has no effect unless both Create and Xaero's World Map are installed.")
    public boolean scaleTrainMapOverlayWithZoom = true;

    @ConfigEntry.Category("compat")
    @Comment("Keep Create's Train Network Overlay readable on JourneyMap by enforcing a minimum on-screen " +
             "size for track lines and station/train markers as you zoom out. JourneyMap already supports " +
             "zooming out much further than Xaero by default. Has no effect unless both Create and JourneyMap " +
             "are installed.")
    public boolean scaleJourneyMapTrainOverlayWithZoom = true;

    @ConfigEntry.Category("compat")
    @Comment("Let Xaero's World Map zoom out further than its built-in limit (1/16x). Useful for seeing " +
             "a whole train network at once. Has no effect unless Xaero's World Map is installed.")
    public boolean extendXaeroZoomOut = true;

    /**
     * Nothing in this class bounds the value, so zero or negative numbers are kept as written.
     * With the default, 0.0625 / 0.015625 = 4, so the map can go four times further out than the
     * stock limit.
     */
    @ConfigEntry.Category("compat")
    @Comment("Minimum Xaero map zoom level when extendXaeroZoomOut is enabled. Lower values zoom out " +
             "further (more area, less detail). Xaero's default limit is 0.0625 (1/16x); 0.015625 is 1/64x. " +
             "Only applies when extendXaeroZoomOut is true.")
    public double xaeroMinZoom = 0.015625;
}
