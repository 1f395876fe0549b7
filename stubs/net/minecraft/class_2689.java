// Stand-in for Minecraft 1.20.1 (yarn: state.StateManager, with its Builder): every combination of the owner's
// property values as one state each; the default state has each property at its first value.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class class_2689<O, S extends class_2688<O, S>> {
    private final List<S> states = new ArrayList<>();

    private class_2689(O owner, Collection<class_2769<?>> properties, BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> p : properties) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> c : combos)
                for (Comparable<?> v : p.getValues()) {
                    Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            combos = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> table = new LinkedHashMap<>();
        for (Map<class_2769<?>, Comparable<?>> c : combos) {
            S s = factory.apply(owner, java.util.Collections.unmodifiableMap(c));
            table.put(c, s);
            states.add(s);
        }
        for (S s : states) s.table = table;
    }

    public S method_11664() { return states.get(0); }


    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final Map<String, class_2769<?>> properties = new LinkedHashMap<>();

        public class_2690(O owner) { this.owner = owner; }

        /**
         * Rejects only repeated names; the game's builder also rejects names outside [a-z0-9_] and
         * properties with under two values.
         */
        public class_2690<O, S> method_11667(class_2769<?>... props) {
            for (class_2769<?> p : props) {
                if (properties.containsKey(p.getName())) throw new IllegalArgumentException(owner + " has duplicate property: " + p.getName());
                properties.put(p.getName(), p);
            }
            return this;
        }

        public class_2689<O, S> build(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
            // Keeps the order added, where the game sorts properties by name, which changes the
            // order of the states.
            return new class_2689<>(owner, properties.values(), factory);
        }
    }
}
