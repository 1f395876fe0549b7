/*
 * Registers a single creative tab under the "railwaysuntold_additions" namespace, titled through a
 * translation key and showing the cruise-control block as its icon. Items join the tab through
 * arch$tab in ModItems.
 */
package com.prilevik.railwaysuntold_additions.registry;

import dev.architectury.registry.CreativeTabRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_7924;

public class ModCreativeTabs {
    public static final DeferredRegister<class_1761> TABS = DeferredRegister.create("railwaysuntold_additions", class_7924.field_44688);

    /**
     * The icon is built inside a supplier, so ModBlocks.CRUISE_CONTROL.get() is called only when
     * the icon is needed, not while this tab is being registered.
     */
    public static final RegistrySupplier<class_1761> ADDITIONS_TAB = TABS.register("railwaysuntold_additions",
            () -> CreativeTabRegistry.create(
                    class_2561.method_43471("itemGroup.railwaysuntold_additions"),
                    () -> new class_1799(ModBlocks.CRUISE_CONTROL.get())
            )
    );

    /**
     * Should run before the ModItems entries are built, since each of those passes ADDITIONS_TAB
     * to arch$tab.
     */
    public static void register() {
        TABS.register();
    }
}
