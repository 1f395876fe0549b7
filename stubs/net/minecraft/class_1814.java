// Stand-in for Minecraft 1.20.1 (yarn: util.Rarity).
package net.minecraft;

/**
 * The game also has RARE and EPIC.
 */
public enum class_1814 {
    COMMON,
    field_8907 // UNCOMMON
}
