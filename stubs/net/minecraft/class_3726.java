// Stand-in for Minecraft 1.20.1 (yarn: block.ShapeContext): who a shape is asked for; absent() when no entity.
package net.minecraft;

public interface class_3726 {
    class_3726 ABSENT = new class_3726() {};

    static class_3726 absent() { return ABSENT; }
}
