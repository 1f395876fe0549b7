// Stand-in for Minecraft 1.20.1 (yarn: util.Formatting): the colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1061, // RED
    field_1065, // GOLD
    field_1080  // GRAY
}
