// Stand-in for Architectury's ItemPropertiesRegistry: keeps item model predicates by item and id.
package dev.architectury.registry.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_638;

public final class ItemPropertiesRegistry {
    private static final Map<class_1792, Map<class_2960, PropertyFunction>> PROPERTIES = new HashMap<>();

    private ItemPropertiesRegistry() {}

    public interface PropertyFunction {
        float call(class_1799 stack, class_638 world, class_1309 entity, int seed);
    }

    public static void register(class_1792 item, class_2960 id, PropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, k -> new HashMap<>()).put(id, function);
    }

    /** Stand-in accessor: the function registered for the item under the id, or null. */
    public static PropertyFunction get(class_1792 item, class_2960 id) {
        return PROPERTIES.getOrDefault(item, Map.of()).get(id);
    }
}
