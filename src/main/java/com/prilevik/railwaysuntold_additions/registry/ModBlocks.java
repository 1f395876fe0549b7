/*
 * Declares the mod's blocks in a deferred register under the "railwaysuntold_additions" namespace.
 * Each entry is a supplier that builds its block from a class_4970.class_2251 settings chain, and
 * nothing is constructed until register() runs. The track generator and track location connector
 * entries are registered only when railwaysuntold is loaded and are otherwise null. ModItems,
 * ModBlockEntities and ModCreativeTabs call get() on these suppliers, so this register has to be
 * processed before theirs.
 */
package com.prilevik.railwaysuntold_additions.registry;

import com.prilevik.railwaysuntold_additions.blocks.core.CruiseControlBlock;
import com.prilevik.railwaysuntold_additions.blocks.core.FareBoxBlock;
import com.prilevik.railwaysuntold_additions.blocks.core.TrackGeneratorBlock;
import com.prilevik.railwaysuntold_additions.blocks.core.TrackLocationConnectorBlock;
import com.prilevik.railwaysuntold_additions.spotlights.block.HeadlightBlock;
import com.prilevik.railwaysuntold_additions.spotlights.block.HeadlightDoubleBlock;
import com.prilevik.railwaysuntold_additions.spotlights.block.HeadlightLargeBlock;
import com.prilevik.railwaysuntold_additions.spotlights.block.SpotlightBlock;

import dev.architectury.platform.Platform;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7924;

public class ModBlocks {
    /**
     * Every block supplier below registers into this register, and only BLOCKS.register() in
     * register() pushes them to the game registry.
     */
    public static final DeferredRegister<class_2248> BLOCKS = DeferredRegister.create("railwaysuntold_additions", class_7924.field_41254);

    /**
     * Also the icon source for ModCreativeTabs.ADDITIONS_TAB and the block behind
     * ModItems.CRUISE_CONTROL and ModBlockEntities.CRUISE_CONTROL.
     */
    public static final RegistrySupplier<CruiseControlBlock> CRUISE_CONTROL = BLOCKS.register("cruise_control",
            () -> new CruiseControlBlock(class_4970.class_2251.method_9637()
                    .method_9632(0.5f)
                    .method_22488()));

    /**
     * Uses the same chain as CRUISE_CONTROL except for the method_9632 argument, 1.5f instead of
     * 0.5f.
     */
    public static final RegistrySupplier<FareBoxBlock> FARE_BOX = BLOCKS.register("fare_box",
            () -> new FareBoxBlock(class_4970.class_2251.method_9637()
                    .method_9632(1.5f)
                    .method_22488()));

    // Track generator requires the railwaysuntold mod. Registry entries are null when it is not
    // loaded; callers must guard with Platform.isModLoaded("railwaysuntold").
    public static final RegistrySupplier<TrackGeneratorBlock> TRACK_GENERATOR =
            Platform.isModLoaded("railwaysuntold") ? BLOCKS.register("track_generator",
                    () -> new TrackGeneratorBlock(class_4970.class_2251.method_9637()
                            .method_9634()
                            .method_22488()
                            .method_9618())) : null;

    /**
     * Null without railwaysuntold; ModItems.TRACK_LOCATION_CONNECTOR and
     * ModBlockEntities.TRACK_LOCATION_CONNECTOR use the same guard, so all three are either
     * present together or absent together.
     */
    public static final RegistrySupplier<TrackLocationConnectorBlock> TRACK_LOCATION_CONNECTOR =
            Platform.isModLoaded("railwaysuntold") ? BLOCKS.register("track_location_connector",
                    () -> new TrackLocationConnectorBlock(class_4970.class_2251.method_9637()
                            .method_9632(1.0f)
                            .method_22488())) : null;

    /**
     * The method_9631 lambda reads SpotlightBlock.LIT from the state, giving 4 when it is true and
     * 0 when it is false, so a block class without that property would fail here.
     */
    public static final RegistrySupplier<HeadlightBlock> HEADLIGHT_BLOCK =
            BLOCKS.register("headlight_block",
                    () -> new HeadlightBlock(class_4970.class_2251.method_9637()
                            .method_31710(class_3620.field_16005)
                            .method_9632(1.5f)
                            .method_9626(class_2498.field_11533)
                            .method_22488()
                            .method_9634()
                            .method_9631(state -> state.method_11654(SpotlightBlock.LIT) ? 4 : 0)));

    /**
     * Same settings chain as HEADLIGHT_BLOCK, including the LIT-based 4-or-0 lambda, and only the
     * block class differs.
     */
    public static final RegistrySupplier<HeadlightDoubleBlock> HEADLIGHT_DOUBLE_BLOCK =
            BLOCKS.register("headlight_double_block",
                    () -> new HeadlightDoubleBlock(class_4970.class_2251.method_9637()
                            .method_31710(class_3620.field_16005)
                            .method_9632(1.5f)
                            .method_9626(class_2498.field_11533)
                            .method_22488()
                            .method_9634()
                            .method_9631(state -> state.method_11654(SpotlightBlock.LIT) ? 4 : 0)));

    /**
     * Same settings chain as the other two headlights; all three are also listed together in
     * ModBlockEntities.SPOTLIGHT_BLOCK_ENTITY.
     */
    public static final RegistrySupplier<HeadlightLargeBlock> HEADLIGHT_LARGE_BLOCK =
            BLOCKS.register("headlight_large_block",
                    () -> new HeadlightLargeBlock(class_4970.class_2251.method_9637()
                            .method_31710(class_3620.field_16005)
                            .method_9632(1.5f)
                            .method_9626(class_2498.field_11533)
                            .method_22488()
                            .method_9634()
                            .method_9631(state -> state.method_11654(SpotlightBlock.LIT) ? 4 : 0)));

    /**
     * Must run before the item, block-entity and tab registers build their entries, because their
     * suppliers call get() on these blocks.
     */
    public static void register() {
        BLOCKS.register();
    }
}
