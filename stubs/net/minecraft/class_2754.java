// Stand-in for Minecraft 1.20.1 (yarn: state.property.EnumProperty): a property over (some) constants of an enum.
package net.minecraft;

import java.util.List;

public class class_2754<T extends Enum<T>> extends class_2769<T> {
    protected class_2754(String name, Class<T> type, List<T> values) { super(name, type, values); }

    public static <T extends Enum<T>> class_2754<T> of(String name, Class<T> type) {
        return new class_2754<>(name, type, List.of(type.getEnumConstants()));
    }

    @SafeVarargs
    public static <T extends Enum<T>> class_2754<T> of(String name, Class<T> type, T... values) {
        return new class_2754<>(name, type, List.of(values));
    }
}
