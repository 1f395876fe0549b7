/*
 * Declares the block-entity types in a deferred register under the "railwaysuntold_additions"
 * namespace. Each type pairs a constructor reference with the block or blocks it serves, and those
 * blocks are fetched from ModBlocks suppliers only when the entry is built. The ModBlocks entries
 * must therefore be available by then, and nothing is registered until register() is called.
 */
package com.prilevik.railwaysuntold_additions.registry;

import com.prilevik.railwaysuntold_additions.blocks.core.entity.CruiseControlBlockEntity;
import com.prilevik.railwaysuntold_additions.blocks.core.entity.TrackLocationConnectorBlockEntity;
import com.prilevik.railwaysuntold_additions.spotlights.block.SpotlightBlockEntity;

import dev.architectury.platform.Platform;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_2591;
import net.minecraft.class_7924;

public class ModBlockEntities {
    public static final DeferredRegister<class_2591<?>> BLOCK_ENTITIES = DeferredRegister.create("railwaysuntold_additions", class_7924.field_41255);

    public static final RegistrySupplier<class_2591<CruiseControlBlockEntity>> CRUISE_CONTROL =
            BLOCK_ENTITIES.register("cruise_control",
                    () -> class_2591.class_2592.method_20528(CruiseControlBlockEntity::new, ModBlocks.CRUISE_CONTROL.get()).method_11034(null));

    /**
     * Null when railwaysuntold is missing; this matches ModBlocks.TRACK_LOCATION_CONNECTOR, whose
     * get() would otherwise be called on null.
     */
    public static final RegistrySupplier<class_2591<TrackLocationConnectorBlockEntity>> TRACK_LOCATION_CONNECTOR =
            Platform.isModLoaded("railwaysuntold") ? BLOCK_ENTITIES.register("track_location_connector",
                    () -> class_2591.class_2592.method_20528(TrackLocationConnectorBlockEntity::new, ModBlocks.TRACK_LOCATION_CONNECTOR.get()).method_11034(null)) : null;

    /**
     * One type serves all three headlight blocks, so a headlight variant added later must also be
     * listed here.
     */
    public static final RegistrySupplier<class_2591<SpotlightBlockEntity>> SPOTLIGHT_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("spotlight_block",
                    () -> class_2591.class_2592.method_20528(SpotlightBlockEntity::new, ModBlocks.HEADLIGHT_BLOCK.get(), ModBlocks.HEADLIGHT_DOUBLE_BLOCK.get(), ModBlocks.HEADLIGHT_LARGE_BLOCK.get()).method_11034(null));

    /**
     * Pushes all entries above into the game registry and must run once, after
     * ModBlocks.register().
     */
    public static void register() {
        BLOCK_ENTITIES.register();
    }
}
