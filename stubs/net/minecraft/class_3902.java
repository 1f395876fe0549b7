// Stand-in for Minecraft 1.20.1 (yarn: util.Unit).
package net.minecraft;

public enum class_3902 {
    field_17274
}
