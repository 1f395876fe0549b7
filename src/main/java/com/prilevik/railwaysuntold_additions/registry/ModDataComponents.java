/*
 * Defines the mod's data component types through a deferred register. EVENT_ID holds a
 * ResourceLocation that is saved with its holder and sent to clients. The types only come into
 * existence once register attaches the register to the mod event bus.
 */
package com.prilevik.railwaysuntold_additions.registry;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {

    public static final DeferredRegister.DataComponents COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "railwaysuntold_additions");

    /**
     * Event ID data component, persisted and synchronized to clients.
     */
    public static final Supplier<DataComponentType<ResourceLocation>> EVENT_ID =
            COMPONENTS.registerComponentType("event_id", builder -> builder
                    .persistent(ResourceLocation.CODEC)
                    .networkSynchronized(ResourceLocation.STREAM_CODEC));

    /**
     * Must be called with the mod event bus during construction. Until then EVENT_ID is never
     * created and resolving its supplier fails.
     */
    public static void register(IEventBus modEventBus) {
        COMPONENTS.register(modEventBus);
    }
}
