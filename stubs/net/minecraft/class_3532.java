// Stand-in for Minecraft 1.20.1 (yarn: util.math.MathHelper): only what the mod calls.
package net.minecraft;

public final class class_3532 {
    private class_3532() {}

    public static int method_15340(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
    public static int method_15357(double v) { return (int) Math.floor(v); }
    public static int method_15384(double v) { return (int) Math.ceil(v); }
}
