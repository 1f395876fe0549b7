// Stand-in for Minecraft 1.20.1 (yarn: screen.ScreenHandlerContext): the world and block position a menu works on.
package net.minecraft;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

public interface class_3914 {
    /** get: applies the function to the world and position, if there are any. */
    <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> getter);

    /** get: the function's answer for the world and position, or the default when there are none. */
    default <T> T method_17396(BiFunction<class_1937, class_2338, T> getter, T defaultValue) {
        return method_17395(getter).orElse(defaultValue);
    }

    /** run: calls the function with the world and position, if there are any. */
    default void method_17393(BiConsumer<class_1937, class_2338> function) {
        method_17395((world, pos) -> {
            function.accept(world, pos);
            return Optional.empty();
        });
    }
}
