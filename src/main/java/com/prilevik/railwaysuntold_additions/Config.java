/*
 * Declares the mod's common config spec. The static block builds it in two sections, "features"
 * and "compat", and then seals the result into SPEC. Each public value is a handle that other code
 * reads at runtime. The toggles cover workstations and beds on trains, solid track collision,
 * train-map overlay scaling for two map mods, and Xaero zoom-out. SPEC is what gets registered
 * with the mod container.
 */
package com.prilevik.railwaysuntold_additions;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    /**
     * Static initializers run in the order they appear in the file, so this builder must be
     * declared above the static block. If it were declared below, it would still be null when the
     * block runs.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Each handle is bound by a define call in the static block, and each key string there is the
     * name stored in the config file.
     */
    public static final ModConfigSpec.BooleanValue CONTRAPTION_WORKSTATIONS;
    public static final ModConfigSpec.BooleanValue CONTRAPTION_BED_SLEEPING;
    public static final ModConfigSpec.BooleanValue SOLID_TRACK_COLLISION;

    // Train-map overlay scaling (Create's Train Network Overlay). Defaults both on.
    public static final ModConfigSpec.BooleanValue XAERO_TRAINMAP_SCALING;
    public static final ModConfigSpec.BooleanValue JOURNEYMAP_TRAINMAP_SCALING;

    // Xaero's World Map zoom-out extension.
    public static final ModConfigSpec.BooleanValue XAERO_EXTEND_ZOOM_OUT;
    public static final ModConfigSpec.DoubleValue XAERO_MIN_ZOOM;

    static {
        // Every push must be matched by a pop before build. The keys defined in between are nested
        // under this section name.
        BUILDER.comment("Feature Toggles").push("features");

        // Defaults to off, so contraption workstations must be opted into.
        CONTRAPTION_WORKSTATIONS = BUILDER
                .comment(
                        "Whether workstation blocks (crafting table, stonecutter, anvil, etc.) can be used on trains.",
                        "When enabled, players can open workstation GUIs by interacting with these blocks on moving contraptions."
                )
                .define("contraptionWorkstations", false);

        CONTRAPTION_BED_SLEEPING = BUILDER
                .comment(
                        "",
                        "Whether players can sleep in beds placed on trains.",
                        "When enabled, players can use beds on moving contraptions to sleep and set their respawn point."
                )
                .define("contraptionBedSleeping", false);

        // This is the only feature toggle whose default is on.
        SOLID_TRACK_COLLISION = BUILDER
                .comment(
                        "",
                        "Enable solid collision for Create train tracks.",
                        "When enabled, tracks have full collision shapes so players don't fall through.",
                        "Applies to both straight tracks and curved (bezier) track segments."
                )
                .define("solidTrackCollision", true);

        // Closes "features" so the next push opens a sibling section rather than a nested one.
        BUILDER.pop();

        BUILDER.comment("Compatibility Settings", "Integration with other mods")
               .push("compat");

        XAERO_TRAINMAP_SCALING = BUILDER
                .comment(
                        "Keep Create's Train Network Overlay readable on Xaero's World Map by",
                        "enforcing a minimum on-screen size for track lines and station/train",
                        "markers as you zoom out. When zoomed in, the overlay looks unchanged.",
                        "Has no effect unless both Create and Xaero's World Map are installed."
                )
                .define("scaleTrainMapOverlayWithZoom", true);

        // The stored key differs from the Xaero one, so both toggles can sit side by side in the
        // same "compat" section.
        JOURNEYMAP_TRAINMAP_SCALING = BUILDER
                .comment(
                        "",
                        "Keep Create's Train Network Overlay readable on JourneyMap by",
                        "enforcing a minimum on-screen size for track lines and station/train",
                        "markers as you zoom out. JourneyMap already supports zooming out to 1/256x.",
                        "Has no effect unless both Create and JourneyMap are installed."
                )
                .define("scaleJourneyMapTrainOverlayWithZoom", true);

        XAERO_EXTEND_ZOOM_OUT = BUILDER
                .comment(
                        "",
                        "Let Xaero's World Map zoom out further than its built-in limit (1/16x).",
                        "Useful for seeing a whole train network at once.",
                        "Has no effect unless Xaero's World Map is installed."
                )
                .define("extendXaeroZoomOut", true);

        // The spec limits this value to the range 0.001 to 0.0625. The default of 0.015625 (1/64x)
        // lets the map zoom out four times further than the 0.0625 (1/16x) upper bound.
        XAERO_MIN_ZOOM = BUILDER
                .comment(
                        "",
                        "Minimum Xaero map zoom level when extendXaeroZoomOut is enabled.",
                        "Lower values zoom out further (more area, less detail).",
                        "Xaero's default limit is 0.0625 (1/16x); 0.015625 is 1/64x.",
                        "Only applies when extendXaeroZoomOut is true."
                )
                .defineInRange("xaeroMinZoom", 0.015625d, 0.001d, 0.0625d);

        BUILDER.pop();

        // A field declared further down may be assigned here because the assignment uses its
        // simple name on the left. It is built last, after every push has been popped.
        SPEC = BUILDER.build();
    }

    /**
     * Stays unassigned until the static block finishes, so it is complete once the class has
     * loaded.
     */
    public static final ModConfigSpec SPEC;
}
