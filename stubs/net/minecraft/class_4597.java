// Stand-in for Minecraft 1.20.1 (yarn: client.render.VertexConsumerProvider and its Immediate).
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Keeps one consumer per layer until draw(), which moves their vertices to {@code drawn}. */
    class class_4598 implements class_4597 {
        public final Map<class_1921, class_4588> buffers = new LinkedHashMap<>();
        public final List<class_4588.Vertex> drawn = new ArrayList<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) { return buffers.computeIfAbsent(layer, l -> new class_4588()); }

        public void draw() {
            buffers.values().forEach(b -> drawn.addAll(b.vertices));
            buffers.clear();
        }
    }
}
