// Stand-in for Minecraft 1.20.1 (yarn: client.util.math.MatrixStack): a stack of JOML position matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.addLast(new class_4665(new Matrix4f())); }

    public void method_22903() { stack.addLast(new class_4665(new Matrix4f(method_23760().position))); }

    public void method_22909() { stack.removeLast(); }

    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }

    public void method_46416(float x, float y, float z) { method_23760().position.translate(x, y, z); }

    public void method_22905(float x, float y, float z) { method_23760().position.scale(x, y, z); }

    public class_4665 method_23760() { return stack.getLast(); }

    /**
     * Only a position matrix is kept here; the game's entry also carries a normal matrix, which
     * scaling updates.
     */
    public static final class class_4665 {
        private final Matrix4f position;

        class_4665(Matrix4f position) { this.position = position; }

        public Matrix4f method_23761() { return position; }
    }
}
