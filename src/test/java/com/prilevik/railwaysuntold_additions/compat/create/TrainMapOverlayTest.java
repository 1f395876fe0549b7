/*
 * Tests how Create's track lines are drawn on map screens and scaled when zoomed out. graph
 * replaces the client's track networks with one new graph, straight joins two nodes whose first is
 * always in field_25179, and draw renders through TrainMapLineRenderer at a uniform scale into 100
 * by 100 bounds and gathers every vertex from the recording buffers. Each drawn piece is a quad of
 * four vertices, so vertex counts show what was culled and y spans show line widths.
 */
package com.prilevik.railwaysuntold_additions.compat.create;

import static org.junit.jupiter.api.Assertions.*;

import com.prilevik.railwaysuntold_additions.TestGame;
import com.simibubi.create.CreateClient;
import com.simibubi.create.compat.trainmap.TrainMapRenderer;
import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.graph.TrackNode;
import com.simibubi.create.content.trains.graph.TrackNodeLocation;
import com.simibubi.create.content.trains.track.BezierConnection;
import com.simibubi.create.foundation.utility.Couple;

import java.util.List;
import java.util.UUID;

import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import journeymap.client.ui.fullscreen.Fullscreen;
import xaero.map.gui.GuiMap;

class TrainMapOverlayTest {
    static final class_5321<class_1937> NETHER = class_5321.of(class_7924.WORLD, new class_2960("the_nether"));
    static final class_768 BOUNDS = new class_768(0, 0, 100, 100);

    @BeforeAll
    static void start() {
        TestGame.start();
        // The renderer tracks field_25179, the dimension straight always uses for its first node;
        // edges in other dimensions are culled.
        TrainMapRenderer.INSTANCE.trackingDim = class_1937.field_25179;
    }

    static TrackNode node(TrackGraph g, double x, double z, class_5321<class_1937> dim) {
        return g.addNode(new TrackNodeLocation(new class_243(x, 64, z), dim));
    }

    static TrackGraph graph() {
        CreateClient.RAILWAYS.trackNetworks.clear();
        TrackGraph g = new TrackGraph();
        CreateClient.RAILWAYS.trackNetworks.put(UUID.randomUUID(), g);
        return g;
    }

    static void straight(TrackGraph g, double x1, double z1, double x2, double z2, class_5321<class_1937> dim) {
        g.connectNodes(node(g, x1, z1, class_1937.field_25179), node(g, x2, z2, dim), null);
    }

    static List<class_4588.Vertex> draw(float scale) {
        class_332 g = new class_332();
        g.method_51448().method_22905(scale, scale, 1);
        // The pose matrix's x scale, m00, is passed as the zoom, so draw(0.25f) renders at zoom
        // 0.25.
        TrainMapLineRenderer.draw(g, g.method_51448().method_23760().method_23761().m00(), BOUNDS);
        return g.method_51450().buffers.values().stream().flatMap(c -> c.vertices.stream()).toList();
    }

    /**
     * Height of a quad in y, which for a line running along x is its full width.
     */
    static double spanY(List<class_4588.Vertex> quad) {
        var ys = quad.stream().mapToDouble(v -> v.y()).summaryStatistics();
        return ys.getMax() - ys.getMin();
    }

    @Test
    void zoomedOutXaeroMapDrawsDilatedOutlinedLinesAndBoostsIcons() {
        // A line along z 40 running across the whole width of the bounds.
        straight(graph(), 0, 40, 100, 40, class_1937.field_25179);
        class_310.method_1551().method_1507(new GuiMap());
        assertTrue(TrainMapProvider.isScalingEnabled());
        assertTrue(TrainMapScaling.shouldDilateLines(0.25f));
        List<class_4588.Vertex> v = draw(0.25f);
        // At zoom 0.25 the line dilates into two quads: first the outline, red 0x11, spanning 2.0
        // in y, then the line itself, red 0xE0 and green 0x30, spanning 1.0.
        assertEquals(8, v.size());
        assertEquals(List.of(0x11, 0xE0, 0x30), List.of(v.get(0).red(), v.get(4).red(), v.get(4).green()));
        assertEquals(2.0, spanY(v.subList(0, 4)), 1e-4);
        assertEquals(1.0, spanY(v.subList(4, 8)), 1e-4);
        assertTrue(TrainMapScaling.shouldBoostIcon(0.25f));
        // The boost is 1/scale below 1, so 0.25 gives 4 and 0.5 gives 2; at 0, -1, 1 and 2 it
        // stays 1 and neither boosting nor dilation applies.
        assertEquals(4f, TrainMapScaling.iconBoost(0.25f));

        assertFalse(TrainMapScaling.shouldDilateLines(1f));
        assertFalse(TrainMapScaling.shouldBoostIcon(1f));
        // Scaling stays on with the Fullscreen screen and turns off once no screen is set.
        class_310.method_1551().method_1507(new Fullscreen());
        assertTrue(TrainMapProvider.isScalingEnabled());
        class_310.method_1551().method_1507(null);
        assertFalse(TrainMapProvider.isScalingEnabled());
    }

    @Test
    void scalingMaths() {
        for (float s : new float[] {0f, -1f, 1f, 2f}) {
            assertFalse(TrainMapScaling.shouldBoostIcon(s) || TrainMapScaling.shouldDilateLines(s));
            assertEquals(1f, TrainMapScaling.iconBoost(s));
        }
        assertEquals(2f, TrainMapScaling.iconBoost(0.5f));
        // Scales 1 and 0.75 keep a half-width of 1, 0.25 gives 2, 0.1 gives 5, and 0 falls back to
        // 1.
        assertEquals(List.of(1f, 1f, 1f, 2f, 5f), List.of(TrainMapScaling.lineHalfWidthWorld(0f), TrainMapScaling.lineHalfWidthWorld(1f),
                TrainMapScaling.lineHalfWidthWorld(0.75f), TrainMapScaling.lineHalfWidthWorld(0.25f), TrainMapScaling.lineHalfWidthWorld(0.1f)));
    }

    @Test
    void edgesCulledByPaddedBoundsDimensionAndDrawnOnceWithCurveSegments() {
        TrackGraph g = graph();
        // A line from x -10 to -3 lies left of the bounds but still draws one quad at zoom 0.25
        // and none at zoom 1, so the culling bounds are padded more at the lower zoom.
        straight(g, -10, 50, -3, 50, class_1937.field_25179);
        assertEquals(4, draw(0.25f).size());
        assertEquals(0, draw(1f).size());

        g = graph();
        // None of these draw at zoom 0.5: one lies far past the bounds, one has zero length, one
        // ends in NETHER and one lies wholly in NETHER.
        straight(g, 150, 50, 160, 50, class_1937.field_25179);
        straight(g, 10, 10, 10, 10, class_1937.field_25179);
        straight(g, 20, 20, 30, 20, NETHER);
        g.connectNodes(node(g, 40, 40, NETHER), node(g, 50, 40, NETHER), null);
        assertEquals(0, draw(0.5f).size());

        g = graph();
        // A curved edge is cut into steps segments, one per 4 blocks of curve length plus one,
        // kept between 2 and 24, and eight vertices are expected per segment.
        BezierConnection curve = new BezierConnection(new Couple<>(new class_2338(10, 64, 10), new class_2338(30, 64, 30)),
                new Couple<>(new class_243(10, 64, 10), new class_243(30, 64, 30)), new Couple<>(new class_243(0, 0, 1), new class_243(-1, 0, 0)));
        g.connectNodes(node(g, 10, 10, class_1937.field_25179), node(g, 30, 30, class_1937.field_25179), curve);
        int steps = Math.min(24, Math.max(2, (int) (curve.getLength() / 4) + 1));
        assertEquals(2 * 4 * steps, draw(0.5f).size());

        // With no tracking dimension nothing draws, and a scale of 0 draws nothing either.
        TrainMapRenderer.INSTANCE.trackingDim = null;
        assertEquals(0, draw(0.5f).size());
        TrainMapRenderer.INSTANCE.trackingDim = class_1937.field_25179;
        assertEquals(0, draw(0f).size());
    }
}
