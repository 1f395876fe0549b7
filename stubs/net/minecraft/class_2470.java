// Stand-in for Minecraft 1.20.1 (yarn: util.BlockRotation): quarter turns about the vertical axis.
package net.minecraft;

public enum class_2470 {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    public class_2350 method_10503(class_2350 dir) {
        for (int i = 0; i < ordinal(); i++) dir = dir.rotateYClockwise();
        return dir;
    }
}
