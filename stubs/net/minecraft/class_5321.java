// Stand-in for Minecraft 1.20.1 (yarn: registry.RegistryKey): an id within a registry; keys are interned.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_5321<T> {
    private static final Map<String, class_5321<?>> INSTANCES = new ConcurrentHashMap<>();
    private final class_2960 registry, value;

    private class_5321(class_2960 registry, class_2960 value) { this.registry = registry; this.value = value; }

    @SuppressWarnings("unchecked")
    public static <T> class_5321<T> of(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return (class_5321<T>) INSTANCES.computeIfAbsent(registry.value + " / " + value, k -> new class_5321<>(registry.value, value));
    }

    @SuppressWarnings("unchecked")
    public static <T> class_5321<class_2378<T>> ofRegistry(class_2960 registry) {
        class_2960 root = new class_2960("minecraft", "root");
        return (class_5321<class_2378<T>>) INSTANCES.computeIfAbsent(root + " / " + registry, k -> new class_5321<>(root, registry));
    }

    public class_2960 method_29177() { return value; }

    @Override
    public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
