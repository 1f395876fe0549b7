// Stand-in for Architectury's DeferredRegister: queues entries and creates them, in order, under modid:name
// in a global registry map keyed by the registry key.
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public final class DeferredRegister<T> {
    /**
     * Entries land in this static map, not in the game's registries, and are read back through
     * entries.
     */
    private static final Map<class_5321<?>, Map<class_2960, Object>> REGISTRIES = new LinkedHashMap<>();

    private final String modid;
    private final class_5321<?> registryKey;
    private final List<Map.Entry<RegistrySupplier<?>, Supplier<?>>> queued = new ArrayList<>();
    private boolean registered;

    private DeferredRegister(String modid, class_5321<?> registryKey) {
        this.modid = modid;
        this.registryKey = registryKey;
    }

    public static <T> DeferredRegister<T> create(String modid, class_5321<?> registryKey) {
        return new DeferredRegister<>(modid, registryKey);
    }

    /**
     * Entries added after register() stay queued and are never created here; Architectury
     * registers such late entries at once.
     */
    public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> supplier) {
        RegistrySupplier<R> entry = new RegistrySupplier<>(new class_2960(modid, name));
        queued.add(Map.entry(entry, supplier));
        return entry;
    }

    @SuppressWarnings("unchecked")
    public void register() {
        if (registered) throw new IllegalStateException("Deferred register for " + modid + " already registered");
        registered = true;
        Map<class_2960, Object> registry = REGISTRIES.computeIfAbsent(registryKey, k -> new LinkedHashMap<>());
        for (Map.Entry<RegistrySupplier<?>, Supplier<?>> e : queued) {
            class_2960 id = e.getKey().getId();
            if (registry.containsKey(id)) throw new IllegalStateException("Duplicate registration: " + id);
            Object value = e.getValue().get();
            registry.put(id, value);
            ((RegistrySupplier<Object>) e.getKey()).value = value;
        }
    }

    /** Stand-in accessor: the entries registered so far under the registry key, in registration order. */
    public static Map<class_2960, Object> entries(class_5321<?> registryKey) {
        return Collections.unmodifiableMap(REGISTRIES.getOrDefault(registryKey, Map.of()));
    }
}
