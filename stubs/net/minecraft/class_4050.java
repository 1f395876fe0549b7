// Stand-in for Minecraft 1.20.1 (yarn: entity.EntityPose): the poses the mod sets.
package net.minecraft;

public enum class_4050 {
    field_18076, // STANDING
    field_18078  // SLEEPING
}
