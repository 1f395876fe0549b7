// Stand-in for Minecraft 1.20.1 (yarn: util.shape.VoxelShapes): shapes as boxes and unions of boxes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL = method_1081(0, 0, 0, 1, 1, 1);

    private class_259() {}

    public static class_265 empty() { return EMPTY; }
    public static class_265 fullCube() { return FULL; }

    /**
     * Reversed corners are swapped here; the game's cuboid throws on them.
     */
    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new class_265(List.of(new class_238(x1, y1, z1, x2, y2, z2)));
    }

    public static class_265 method_17786(class_265 first, class_265... others) {
        List<class_238> boxes = new ArrayList<>(first.getBoxes());
        for (class_265 s : others) boxes.addAll(s.getBoxes());
        return new class_265(boxes);
    }
}
