/*
 * Checks solid collision for Create tracks: a flat track gets one low slab, the ascending shapes
 * get four-box steps, and a curved connection gets fake-track blocks whose collision follows the
 * curve height. It also checks that turning solidTrackCollision off empties that collision and
 * that clearing the curve removes the fake blocks.
 */
package com.prilevik.railwaysuntold_additions.util;

import static org.junit.jupiter.api.Assertions.*;

import com.prilevik.railwaysuntold_additions.RailwaysUntoldConfig;
import com.prilevik.railwaysuntold_additions.TestGame;
import com.prilevik.railwaysuntold_additions.config.ModConfigHolder;
import com.prilevik.railwaysuntold_additions.mixin.FakeTrackCollisionMixin;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.trains.track.BezierConnection;
import com.simibubi.create.content.trains.track.TrackBlock;
import com.simibubi.create.content.trains.track.TrackBlockEntity;
import com.simibubi.create.content.trains.track.TrackShape;
import com.simibubi.create.foundation.utility.Couple;
import com.simibubi.create.foundation.utility.Pair;

import java.util.List;
import java.util.Map;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

class SolidTrackCollisionTest {
    static class_238 box(class_265 shape, int i) { return shape.getBoxes().get(i); }

    static class_2338 fake(class_2338 a, Pair<Integer, Integer> col, double h) {
        // Offsets x and z from the anchor and goes one block above floor(h): with the anchor at y
        // 64, h 0.4 gives y 65 and h 1.6 gives y 66.
        return new class_2338(a.method_10263() + col.getFirst(), a.method_10264() + class_3532.method_15357(h) + 1, a.method_10260() + col.getSecond());
    }

    @Test
    void tracksGetSteppedFlatAndCurveCollision() {
        TestGame.start();
        assertTrue(RailwaysUntoldConfig.isSolidTrackCollisionEnabled());
        class_3218 w = StandInLauncher.server.method_30002();
        class_2338 a = new class_2338(0, 64, 0), b = new class_2338(6, 66, 6);
        w.setBlockState(a, AllBlocks.TRACK.method_9564().method_11657(TrackBlock.SHAPE, TrackShape.ZO));
        // A flat track collides as one full-cell slab 0.25 high.
        assertEquals(List.of(new class_238(0, 0, 0, 1, 0.25, 1)), TrackCollisionShapes.getCollisionShape(w.method_8320(a)).getBoxes());
        // The top step is the fourth box, from y 0.75 to 1, and it sits at one edge: z 0.125 for
        // AN, 0.875 for AS, x 0.875 for AE, 0.125 for AW.
        Map<TrackShape, double[]> topStep = Map.of(TrackShape.AN, new double[] {0.5, 0.125}, TrackShape.AS, new double[] {0.5, 0.875},
                TrackShape.AE, new double[] {0.875, 0.5}, TrackShape.AW, new double[] {0.125, 0.5});
        topStep.forEach((shape, xz) -> {
            class_265 s = TrackCollisionShapes.getCollisionShape(AllBlocks.TRACK.method_9564().method_11657(TrackBlock.SHAPE, shape));
            assertEquals(4, s.getBoxes().size());
            class_238 top = box(s, 3);
            assertEquals(List.of(0.75, 1.0, xz[0], xz[1]), List.of(top.minY, top.maxY, (top.minX + top.maxX) / 2, (top.minZ + top.maxZ) / 2), shape.name());
        });

        TrackBlockEntity be = (TrackBlockEntity) w.method_8321(a);
        BezierConnection bc = new BezierConnection(new Couple<>(a, b), new Couple<>(new class_243(0.5, 64, 0.5), new class_243(6.5, 66, 6.5)),
                new Couple<>(new class_243(0, 0, 1), new class_243(-1, 0, 0)));
        BezierCollisionCache.populateFromBezier(bc);
        be.addConnection(bc);
        Map<Pair<Integer, Integer>, Double> heights = bc.rasterise();
        assertTrue(heights.size() > 5);
        // The fake track's collision as FakeTrackCollisionMixin gives it to Create's block.
        class_2248 fakeTrack = new FakeTrackCollisionMixin(AllBlocks.FAKE_TRACK.settings) {};
        heights.forEach((col, h) -> {
            class_2338 fake = fake(a, col, h);
            assertSame(AllBlocks.FAKE_TRACK, w.method_8320(fake).method_26204());
            class_238 top = box(fakeTrack.method_9549(w.method_8320(fake), w, fake, null), 0);
            // The box bottom sits at the exact curve height: with h 0.4 the block is at y 65 and
            // minY is 64.4 - 65 = -0.6, below the block's own floor.
            assertEquals(a.method_10264() + h, fake.method_10264() + top.minY, 1e-9);
            assertEquals(0.25, top.maxY - top.minY, 1e-9);
        });
        ModConfigHolder.getConfig().solidTrackCollision = false;
        class_2338 first = fake(a, heights.keySet().iterator().next(), heights.values().iterator().next());
        // With the flag off the same fake block has no boxes; the flag is restored afterwards.
        assertEquals(List.of(), fakeTrack.method_9549(w.method_8320(first), w, first, null).getBoxes());
        ModConfigHolder.getConfig().solidTrackCollision = true;

        BezierCollisionCache.clearFromBezier(bc);
        be.removeConnection(b);
        heights.forEach((col, h) -> {
            class_2338 fake = fake(a, col, h);
            // After clearing, the fake blocks become class_2246.field_10124, and the cache answers
            // with a plain full-cell 0.25 slab.
            assertEquals(class_2246.field_10124, w.method_8320(fake).method_26204());
            assertEquals(new class_238(0, 0, 0, 1, 0.25, 1), box(BezierCollisionCache.get(fake), 0));
        });
    }
}
