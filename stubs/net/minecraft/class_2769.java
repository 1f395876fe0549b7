// Stand-in for Minecraft 1.20.1 (yarn: state.property.Property): a named block-state property with its values.
package net.minecraft;

import java.util.List;

/**
 * Compared by identity here; the game's properties are equal when name and value type match.
 */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;
    private final List<T> values;

    protected class_2769(String name, Class<T> type, List<T> values) {
        this.name = name;
        this.type = type;
        this.values = List.copyOf(values);
    }

    public String getName() { return name; }
    public Class<T> getType() { return type; }
    public List<T> getValues() { return values; }

    /** The value as written in a state string, e.g. "north" or "true". */
    public String name(T value) { return value.toString(); }

    @Override
    public String toString() { return getClass().getSimpleName() + "{name=" + name + ", values=" + values + "}"; }
}
