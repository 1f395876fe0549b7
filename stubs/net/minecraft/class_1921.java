// Stand-in for Minecraft 1.20.1 (yarn: client.render.RenderLayer): a named layer.
package net.minecraft;

public class class_1921 {
    private static final class_1921 GUI = new class_1921("gui");
    public final String name;

    private class_1921(String name) { this.name = name; }

    public static class_1921 method_51784() { return GUI; }
}
