package com.prilevik.railwaysuntold_additions.compat.create;

import com.simibubi.create.CreateClient;
import com.simibubi.create.compat.trainmap.TrainMapRenderer;
import com.simibubi.create.content.trains.graph.TrackEdge;
import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.graph.TrackNode;
import com.simibubi.create.content.trains.graph.TrackNodeLocation;

import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5321;
import net.minecraft.class_768;

import org.joml.Matrix4f;

/**
 * Draws the track edges of Create's client-side track networks as thick lines
 * on the train map. An outline pass is drawn first and the main line on top,
 * both into the GUI {@link class_4597.class_4598}.
 */
public final class TrainMapLineRenderer {

    // Red line with a dark outline.
    private static final int MAIN_COLOR = 0xFFE03030;
    /**
     * A near-black outline keeps the red line visible over both light and dark map tiles.
     */
    private static final int OUTLINE_COLOR = 0xFF111111;
    /** Outline padding in screen px — stays a constant thin border at sub-1 scales. */
    private static final float OUTLINE_EXTRA_PX = 0.5f;

    private TrainMapLineRenderer() {}

    public static void draw(class_332 graphics, float scale, class_768 bounds) {
        class_5321<class_1937> dim = TrainMapRenderer.INSTANCE.trackingDim;
        // A null dimension means no map is tracking any world; a scale of zero or less would break
        // the division by scale below.
        if (dim == null || scale <= 0) return;

        // Bigger half width when scaled down so the line doesn't thin into a hairline;
        // unchanged at scale 1. The outline pass is pushed further out in world units.
        float halfWorld = TrainMapScaling.lineHalfWidthWorld(scale);
        // Converts the extra half pixel to world units; at scale 0.25 this adds 2 blocks, keeping
        // the outline border 0.5 px on screen.
        float outlineHalfWorld = halfWorld + OUTLINE_EXTRA_PX / scale;

        Matrix4f pose = graphics.method_51448().method_23760().method_23761();
        class_4597.class_4598 buf = graphics.method_51450();

        // Outline first, fill on top — same buffer (layer), so draw order = paint order.
        drawPass(pose, buf, dim, bounds, outlineHalfWorld, OUTLINE_COLOR);
        // Both passes use one render layer, so the second pass paints over the wider outline and
        // leaves a rim.
        drawPass(pose, buf, dim, bounds, halfWorld, MAIN_COLOR);
    }

    private static void drawPass(Matrix4f pose, class_4597 buf, class_5321<class_1937> dim,
                                 class_768 bounds, float halfWorld, int rgb) {
        // The consumer is fetched once per pass and shared by every quad in that pass.
        class_4588 consumer = buf.getBuffer(class_1921.method_51784());
        for (TrackGraph graph : CreateClient.RAILWAYS.trackNetworks.values()) {
            for (TrackNodeLocation loc : graph.getNodes()) {
                if (loc.dimension != dim) continue;
                TrackNode node = graph.locateNode(loc);
                if (node == null) continue;
                // Each connection appears from both nodes; keeping only the side with the smaller
                // hash draws each edge once. Edges between nodes with equal hashes are drawn from
                // both sides.
                int nodeHash = node.hashCode();
                for (Map.Entry<TrackNode, TrackEdge> e : graph.getConnectionsFrom(node).entrySet()) {
                    if (e.getKey().hashCode() > nodeHash) continue; // draw each edge once
                    TrackEdge edge = e.getValue();
                    // Portal edges join points in different dimensions and cannot be drawn as a
                    // line on one map.
                    if (edge.isInterDimensional()) continue;
                    drawEdge(pose, consumer, graph, edge, bounds, halfWorld, rgb);
                }
            }
        }
    }

    private static void drawEdge(Matrix4f pose, class_4588 consumer, TrackGraph graph, TrackEdge edge,
                                 class_768 bounds, float halfWorld, int rgb) {
        class_243 first = edge.getPosition(graph, 0);
        class_243 last = edge.getPosition(graph, 1);
        // Culling uses the straight chord between the endpoints, widened by the half-width, so a
        // curve bulging outside it may be culled early.
        if (!intersectsBounds(first, last, bounds, halfWorld)) return;

        // Curved edges are split into several straight segments
        int steps = edge.getTurn() != null
            ? class_3532.method_15340((int) (edge.getLength() / 4) + 1, 2, 24)
            : 1;
        // Adjacent segments share endpoints, so the polyline has no gaps between pieces.
        class_243 lastPoint = first;
        for (int i = 1; i <= steps; i++) {
            // The final step uses the exact end position rather than a sampled point at t = 1.
            class_243 point = i == steps ? last : edge.getPosition(graph, i / (double) steps);
            drawSegment(pose, consumer, lastPoint.field_1352, lastPoint.field_1350,
                point.field_1352, point.field_1350, halfWorld, rgb);
            lastPoint = point;
        }
    }

    /**
     * Draws one flat quad in the XZ plane; world Z becomes screen Y under the map pose.
     */
    private static void drawSegment(Matrix4f pose, class_4588 consumer, double x1, double z1,
                                    double x2, double z2, float halfWorld, int rgb) {
        double dx = x2 - x1;
        double dz = z2 - z1;
        double mag = Math.sqrt(dx * dx + dz * dz);
        // A near-zero length segment has no direction, so it is skipped instead of dividing by
        // zero.
        if (mag < 1e-6) return;
        // (px, pz) is the unit perpendicular (-dz, dx) times the half-width, giving the offset to
        // each side of the centreline.
        double px = -dz / mag * halfWorld, pz = dx / mag * halfWorld;

        // Quad corners, half-width apart on either side of the centerline.
        float v1ax = (float) (x1 + px), v1az = (float) (z1 + pz);
        float v2ax = (float) (x2 + px), v2az = (float) (z2 + pz);
        float v2bx = (float) (x2 - px), v2bz = (float) (z2 - pz);
        float v1bx = (float) (x1 - px), v1bz = (float) (z1 - pz);

        // Only the RGB bytes are taken from the colour; alpha is forced to full opacity.
        int r = rgb >>> 16 & 0xff, g = rgb >>> 8 & 0xff, bl = rgb & 0xff;
        // One quad per segment
        consumer.method_22918(pose, v1ax, v1az, 0f).method_1336(r, g, bl, 0xff).method_1344();
        consumer.method_22918(pose, v2ax, v2az, 0f).method_1336(r, g, bl, 0xff).method_1344();
        consumer.method_22918(pose, v2bx, v2bz, 0f).method_1336(r, g, bl, 0xff).method_1344();
        consumer.method_22918(pose, v1bx, v1bz, 0f).method_1336(r, g, bl, 0xff).method_1344();
    }

    /**
     * Test of the padded axis-aligned box of the endpoints against bounds, using x plus width and
     * y plus height on the Z axis.
     */
    private static boolean intersectsBounds(class_243 first, class_243 last, class_768 bounds, float halfWorld) {
        double minX = Math.min(first.field_1352, last.field_1352) - halfWorld;
        double maxX = Math.max(first.field_1352, last.field_1352) + halfWorld;
        double minZ = Math.min(first.field_1350, last.field_1350) - halfWorld;
        double maxZ = Math.max(first.field_1350, last.field_1350) + halfWorld;
        return maxX >= bounds.method_3321() && minX <= bounds.method_3321() + bounds.method_3319()
            && maxZ >= bounds.method_3322() && minZ <= bounds.method_3322() + bounds.method_3320();
    }
}
