// Stand-in for Minecraft 1.20.1 (yarn: world.RaycastContext, with ShapeType and FluidHandling): a ray from start to end.
package net.minecraft;

public class class_3959 {
    private final class_243 start, end;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        // Shape type, fluid handling and entity are dropped in this stub; the game keeps them for
        // the raycast.
        this.start = start;
        this.end = end;
    }

    public class_243 getStart() { return start; }

    public class_243 getEnd() { return end; }

    public enum class_3960 {
        field_17559 // OUTLINE
    }

    public enum class_242 {
        field_1348 // NONE
    }
}
