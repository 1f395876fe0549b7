// Stand-in for Minecraft 1.20.1 (yarn: item.Item, with Settings): the overridable item behaviour and its settings.
package net.minecraft;

import dev.architectury.registry.registries.RegistrySupplier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1792 {
    /** Each block's item, filled by the BlockItem constructor (the game's Item.BLOCK_ITEMS). */
    public static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();

    private final int maxCount;
    private final class_1814 rarity;
    public final RegistrySupplier<class_1761> tab;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.rarity = settings.rarity;
        this.tab = settings.tab;
    }



    /**
     * Always passes here, while the game's Item.use starts eating when the item is food.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.pass(user.method_5998(hand));
    }

    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {}

    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {}

    public static class class_1793 {
        int maxCount = 64;
        class_1814 rarity = class_1814.COMMON;
        RegistrySupplier<class_1761> tab;

        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }

        public class_1793 method_7894(class_1814 rarity) { this.rarity = rarity; return this; }

        public class_1793 arch$tab(RegistrySupplier<class_1761> tab) { this.tab = tab; return this; }
    }
}
