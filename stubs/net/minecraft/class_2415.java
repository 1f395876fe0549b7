// Stand-in for Minecraft 1.20.1 (yarn: util.BlockMirror): LEFT_RIGHT flips north/south, FRONT_BACK flips east/west.
package net.minecraft;

public enum class_2415 {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** The rotation that maps a direction onto its mirror image. */
    public class_2470 method_10345(class_2350 dir) {
        class_2350.class_2351 flipped = this == LEFT_RIGHT ? class_2350.class_2351.Z : this == FRONT_BACK ? class_2350.class_2351.X : null;
        return dir.method_10166() == flipped ? class_2470.CLOCKWISE_180 : class_2470.NONE;
    }
}
