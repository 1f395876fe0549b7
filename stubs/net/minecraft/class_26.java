// Stand-in for Minecraft 1.20.1 (yarn: world.PersistentStateManager): saved data by name, kept in memory.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_2487> saved = new HashMap<>();

    /** One instance per name: read from the saved nbt when there is some, else made by the factory. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> reader, Supplier<T> factory, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            class_2487 nbt = saved.get(id);
            state = nbt != null ? reader.apply(nbt.method_10553()) : factory.get();
            loaded.put(id, state);
        }
        return (T) state;
    }

    /** Writes every dirty state into the per-name store, as the game does when it saves. */
    public void save() {
        loaded.forEach((id, state) -> {
            if (state.isDirty()) {
                saved.put(id, state.method_75(new class_2487()));
                state.setDirty(false);
            }
        });
    }

    /** Drops the loaded instances, so the next lookup reads them back from the store. */
    public void reloadSavedData() { loaded.clear(); }
}
