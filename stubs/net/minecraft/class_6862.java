// Stand-in for Minecraft 1.20.1 (yarn: registry.tag.TagKey): a tag id in a registry; the stand-in keeps the tag's
// members with it (the game keeps them in the registry).
package net.minecraft;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class class_6862<T> {
    private final class_5321<? extends class_2378<T>> registry;
    private final class_2960 id;
    private final Set<T> members = ConcurrentHashMap.newKeySet();

    private class_6862(class_5321<? extends class_2378<T>> registry, class_2960 id) { this.registry = registry; this.id = id; }

    /**
     * Each call gives a distinct tag, but game keys with equal ids are equal.
     */
    public static <T> class_6862<T> of(class_5321<? extends class_2378<T>> registry, class_2960 id) { return new class_6862<>(registry, id); }

    public class_5321<? extends class_2378<T>> registry() { return registry; }
    public class_2960 id() { return id; }

    @SafeVarargs
    public final class_6862<T> add(T... values) { members.addAll(java.util.List.of(values)); return this; }

    public boolean contains(T value) { return members.contains(value); }

    @Override
    public String toString() { return "TagKey[" + registry.method_29177() + " / " + id + "]"; }
}
