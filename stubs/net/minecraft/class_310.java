// Stand-in for Minecraft 1.20.1 (yarn: client.MinecraftClient): the client singleton with its player, world, screen and window.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();

    public static class_310 method_1551() { return INSTANCE; }

    public class_1041 method_22683() { return window; }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.removed();
        field_1755 = screen;
        if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
    }

    /** One client tick: ticks the open screen. */
    public void tick() {
        if (field_1755 != null) field_1755.method_25393();
    }
}
