// Stand-in for Create's SimpleRegistry: one value per key, plus providers asked for unregistered keys.
package com.simibubi.create.api.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2248;
import net.minecraft.class_6862;

public class SimpleRegistry<K, V> {
    private final Map<K, V> entries = new HashMap<>();
    private final List<Provider<K, ? extends V>> providers = new ArrayList<>();

    public V get(K key) {
        V value = entries.get(key);
        for (int i = 0; value == null && i < providers.size(); i++)
            value = providers.get(i).get(key);
        return value;
    }

    public void register(K key, V value) {
        if (entries.putIfAbsent(key, value) != null)
            throw new IllegalArgumentException("Value already registered for key " + key);
    }

    public void registerProvider(Provider<K, ? extends V> provider) {
        providers.add(provider);
    }

    @FunctionalInterface
    public interface Provider<K, V> {
        V get(K key);

        /** Answers value for every block whose default state is in the tag. */
        static <V> Provider<class_2248, V> forBlockTag(class_6862<class_2248> tag, V value) {
            return block -> block.method_9564().method_26164(tag) ? value : null;
        }
    }
}
