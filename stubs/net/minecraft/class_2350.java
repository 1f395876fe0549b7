// Stand-in for Minecraft 1.20.1 (yarn: util.math.Direction, with Axis): only what the mod calls.
package net.minecraft;

public enum class_2350 {
    field_11033("down", 0, -1, 0),
    field_11036("up", 0, 1, 0),
    field_11043("north", 0, 0, -1),
    field_11035("south", 0, 0, 1),
    field_11039("west", -1, 0, 0),
    field_11034("east", 1, 0, 0);

    private final String name;
    private final class_2382 vector;

    class_2350(String name, int x, int y, int z) { this.name = name; this.vector = new class_2382(x, y, z); }

    public class_2382 method_10163() { return vector; }

    public class_2350 method_10153() {
        return switch (this) {
            case field_11033 -> field_11036; case field_11036 -> field_11033;
            case field_11043 -> field_11035; case field_11035 -> field_11043;
            case field_11039 -> field_11034; case field_11034 -> field_11039;
        };
    }

    public class_2351 method_10166() {
        return vector.method_10263() != 0 ? class_2351.X : vector.method_10264() != 0 ? class_2351.Y : class_2351.Z;
    }

    /** Horizontal turn a quarter clockwise seen from above (north -> east); vertical directions stay. */
    public class_2350 rotateYClockwise() {
        return switch (this) {
            case field_11043 -> field_11034; case field_11034 -> field_11035;
            case field_11035 -> field_11039; case field_11039 -> field_11043;
            default -> this;
        };
    }

    /** The horizontal direction a yaw in degrees faces (0 south, 90 west, 180 north, 270 east). */
    public static class_2350 fromRotation(double yaw) {
        class_2350[] byIndex = {field_11035, field_11039, field_11043, field_11034};
        return byIndex[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
    }

    @Override
    public String toString() { return name; }

    public enum class_2351 {
        X, Y, Z;

        public boolean method_10178() { return this == Y; }
    }
}
