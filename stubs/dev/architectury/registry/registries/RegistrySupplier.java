// Stand-in for Architectury's RegistrySupplier: the id of a deferred entry and, once registered, the entry.
package dev.architectury.registry.registries;

import java.util.function.Supplier;
import net.minecraft.class_2960;

public final class RegistrySupplier<T> implements Supplier<T> {
    private final class_2960 id;
    T value;

    RegistrySupplier(class_2960 id) {
        this.id = id;
    }

    public class_2960 getId() {
        return id;
    }

    @Override
    public T get() {
        if (value == null) throw new IllegalStateException("Registry entry not present: " + id);
        return value;
    }
}
