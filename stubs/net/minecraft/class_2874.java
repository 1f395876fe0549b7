// Stand-in for Minecraft 1.20.1 (yarn: world.dimension.DimensionType): only whether beds work.
package net.minecraft;

public record class_2874(boolean comp_648) {
}
