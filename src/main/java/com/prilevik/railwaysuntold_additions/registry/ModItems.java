/*
 * Declares the mod's items in a deferred register under the "railwaysuntold_additions" namespace.
 * Most items are class_1747 wrappers around ModBlocks entries; the remote, coin, safety zoner and
 * signal lamp are standalone item classes. Every item is given ModCreativeTabs.ADDITIONS_TAB
 * through arch$tab. Three entries depend on railwaysuntold and are null without it, and each
 * block-backed supplier calls get() on a ModBlocks entry when it is built, so the blocks must be
 * registered first.
 */
package com.prilevik.railwaysuntold_additions.registry;

import com.prilevik.railwaysuntold_additions.blocks.core.CoinItem;
import com.prilevik.railwaysuntold_additions.blocks.core.CruiseControlItem;
import com.prilevik.railwaysuntold_additions.blocks.core.CruiseControlRemoteItem;
import com.prilevik.railwaysuntold_additions.safetyzone.item.SafetyZonerItem;
import com.prilevik.railwaysuntold_additions.spotlights.item.SpotlightItem;

import dev.architectury.platform.Platform;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_7924;

public class ModItems {
    /**
     * register() pushes every item entry below to the game registry in one call.
     */
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create("railwaysuntold_additions", class_7924.field_41197);

    /**
     * Uses its own CruiseControlItem instead of a plain class_1747, but is still bound to the
     * cruise-control block.
     */
    public static final RegistrySupplier<CruiseControlItem> CRUISE_CONTROL = ITEMS.register("cruise_control",
            () -> new CruiseControlItem(ModBlocks.CRUISE_CONTROL.get(),
                    new class_1792.class_1793().arch$tab(ModCreativeTabs.ADDITIONS_TAB)));

    /**
     * Not tied to any block; its settings add method_7889(1) before the tab.
     */
    public static final RegistrySupplier<CruiseControlRemoteItem> CRUISE_CONTROL_REMOTE = ITEMS.register("cruise_control_remote",
            () -> new CruiseControlRemoteItem(new class_1792.class_1793()
                    .method_7889(1)
                    .arch$tab(ModCreativeTabs.ADDITIONS_TAB)));

    /**
     * A plain class_1747 for the fare box block, with no extra settings beyond the tab.
     */
    public static final RegistrySupplier<class_1747> FARE_BOX = ITEMS.register("fare_box",
            () -> new class_1747(ModBlocks.FARE_BOX.get(),
                    new class_1792.class_1793().arch$tab(ModCreativeTabs.ADDITIONS_TAB)));

    /**
     * A standalone CoinItem with only the tab in its settings.
     */
    public static final RegistrySupplier<CoinItem> COIN = ITEMS.register("coin",
            () -> new CoinItem(new class_1792.class_1793().arch$tab(ModCreativeTabs.ADDITIONS_TAB)));

    // Safety zoner requires the railwaysuntold mod; null when not loaded. Guard usages with
    // Platform.isModLoaded("railwaysuntold").
    public static final RegistrySupplier<SafetyZonerItem> SAFETY_ZONER =
            Platform.isModLoaded("railwaysuntold") ? ITEMS.register("safety_zoner",
                    () -> new SafetyZonerItem(new class_1792.class_1793().arch$tab(ModCreativeTabs.ADDITIONS_TAB))) : null;

    // Track generator requires the railwaysuntold mod; null when not loaded. Guard usages with
    // Platform.isModLoaded("railwaysuntold").
    public static final RegistrySupplier<class_1747> TRACK_GENERATOR =
            Platform.isModLoaded("railwaysuntold") ? ITEMS.register("track_generator",
                    () -> new class_1747(ModBlocks.TRACK_GENERATOR.get(),
                            new class_1792.class_1793().arch$tab(ModCreativeTabs.ADDITIONS_TAB))) : null;

    // Track location connector requires the railwaysuntold mod; null when not loaded. Guard
    // usages with Platform.isModLoaded("railwaysuntold").
    public static final RegistrySupplier<class_1747> TRACK_LOCATION_CONNECTOR =
            Platform.isModLoaded("railwaysuntold") ? ITEMS.register("track_location_connector",
                    () -> new class_1747(ModBlocks.TRACK_LOCATION_CONNECTOR.get(),
                            new class_1792.class_1793().arch$tab(ModCreativeTabs.ADDITIONS_TAB))) : null;

    /**
     * A SpotlightItem that is not a block item; it uses method_7889(1) and
     * method_7894(class_1814.field_8907), unlike the headlight block items below.
     */
    public static final RegistrySupplier<SpotlightItem> SIGNAL_LAMP =
            ITEMS.register("signal_lamp",
                    () -> new SpotlightItem(new class_1792.class_1793()
                            .method_7889(1)
                            .method_7894(class_1814.field_8907)
                            .arch$tab(ModCreativeTabs.ADDITIONS_TAB)));

    /**
     * Block item for HEADLIGHT_BLOCK; the three headlight items differ only in registry name and
     * the block they wrap.
     */
    public static final RegistrySupplier<class_1747> HEADLIGHT_BLOCK =
            ITEMS.register("headlight_block",
                    () -> new class_1747(ModBlocks.HEADLIGHT_BLOCK.get(),
                            new class_1792.class_1793().arch$tab(ModCreativeTabs.ADDITIONS_TAB)));

    /**
     * Wraps HEADLIGHT_DOUBLE_BLOCK with the same settings as the other headlight items.
     */
    public static final RegistrySupplier<class_1747> HEADLIGHT_DOUBLE_BLOCK =
            ITEMS.register("headlight_double_block",
                    () -> new class_1747(ModBlocks.HEADLIGHT_DOUBLE_BLOCK.get(),
                            new class_1792.class_1793().arch$tab(ModCreativeTabs.ADDITIONS_TAB)));

    /**
     * Wraps HEADLIGHT_LARGE_BLOCK with the same settings as the other headlight items.
     */
    public static final RegistrySupplier<class_1747> HEADLIGHT_LARGE_BLOCK =
            ITEMS.register("headlight_large_block",
                    () -> new class_1747(ModBlocks.HEADLIGHT_LARGE_BLOCK.get(),
                            new class_1792.class_1793().arch$tab(ModCreativeTabs.ADDITIONS_TAB)));

    /**
     * Runs the deferred item registration; the suppliers above call ModBlocks get() at this point,
     * so ModBlocks.register() has to come earlier.
     */
    public static void register() {
        ITEMS.register();
    }
}
