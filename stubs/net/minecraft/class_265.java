// Stand-in for Minecraft 1.20.1 (yarn: util.shape.VoxelShape): kept as the list of boxes it is made of.
package net.minecraft;

import java.util.List;

public final class class_265 {
    private final List<class_238> boxes;

    class_265(List<class_238> boxes) { this.boxes = List.copyOf(boxes); }

    public List<class_238> getBoxes() { return boxes; }

    public boolean isEmpty() { return boxes.isEmpty(); }

    @Override
    public String toString() { return "VoxelShape" + boxes; }
}
