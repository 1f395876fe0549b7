// Stand-in for Minecraft 1.20.1 (yarn: block.MapColor): id and RGB colour.
package net.minecraft;

public final class class_3620 {
    public static final class_3620 field_16005 = new class_3620(6, 0xA7A7A7); // IRON_GRAY

    public final int id, color;

    public class_3620(int id, int color) { this.id = id; this.color = color; }
}
