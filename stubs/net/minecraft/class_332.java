// Stand-in for Minecraft 1.20.1 (yarn: client.gui.DrawContext): records fills and texts with the pose they were drawn under.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;

public class class_332 {
    public record Fill(int x1, int y1, int x2, int y2, int color, Matrix4f pose) {}

    public record Text(String text, int x, int y, int color, boolean shadow, Matrix4f pose) {}

    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    private final class_4587 matrices = new class_4587();
    private final class_4597.class_4598 vertexConsumers = new class_4597.class_4598();

    public class_4587 method_51448() { return matrices; }

    public class_4597.class_4598 method_51450() { return vertexConsumers; }

    private Matrix4f pose() { return new Matrix4f(matrices.method_23760().method_23761()); }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // Nothing is drawn here: the rectangle is only recorded, with its corners ordered and a
        // copy of the current pose, whereas the game's fill writes vertices into a render buffer.
        fills.add(new Fill(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), color, pose()));
    }

    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x, y, color, shadow, pose()));
        return x + font.getWidth(text);
    }

    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(font, text.getString(), x, y, color, shadow);
    }

    public void method_25300(class_327 font, String text, int centerX, int y, int color) {
        method_51433(font, text, centerX - font.getWidth(text) / 2, y, color, true);
    }
}
