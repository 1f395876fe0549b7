// Stand-in for Minecraft 1.20.1 (yarn: client.render.VertexConsumer): records the vertices it is given.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_4588 {
    public record Vertex(float x, float y, float z, int red, int green, int blue, int alpha) {}

    public final List<Vertex> vertices = new ArrayList<>();
    private final Vector3f pos = new Vector3f();
    private int red = 255, green = 255, blue = 255, alpha = 255;

    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        matrix.transformPosition(x, y, z, pos);
        return this;
    }

    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        this.red = red; this.green = green; this.blue = blue; this.alpha = alpha;
        return this;
    }

    /**
     * Only the transformed position and the last colour set are kept here, and that colour carries
     * over to later vertices.
     */
    public void method_1344() {
        vertices.add(new Vertex(pos.x, pos.y, pos.z, red, green, blue, alpha));
    }
}
