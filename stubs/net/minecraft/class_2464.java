// Stand-in for Minecraft 1.20.1 (yarn: block.BlockRenderType).
package net.minecraft;

public enum class_2464 {
    INVISIBLE,
    field_11458 // MODEL
}
