/*
 * Tests SpotlightLightBehavior built from (15, 24, 28) and placed by update with a position and a
 * direction. It checks light values at block positions through the cone, its edge fade and its far
 * fade, that every lit position lies inside getBoundingBox, and that turning shaders on through
 * IrisApi and IrisCompat.refresh lengthens the lit range. It also checks how hasChanged and
 * auto-expiry react to updates.
 */
package com.prilevik.railwaysuntold_additions.fabric.spotlights.lambdynlights;

import static org.junit.jupiter.api.Assertions.*;

import com.prilevik.railwaysuntold_additions.spotlights.iris.IrisCompat;

import dev.lambdaurora.lambdynlights.api.behavior.DynamicLightBehavior;

import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

class SpotlightLightBehaviorTest {
    static SpotlightLightBehavior cone() {
        SpotlightLightBehavior b = new SpotlightLightBehavior(15, 24, 28);
        // At block centre (0.5,0.5,0.5), pointing along +z.
        b.update(0.5, 0.5, 0.5, 0, 0, 2);
        return b;
    }

    static double at(SpotlightLightBehavior b, int x, int y, int z) { return b.lightAtPos(new class_2338(x, y, z), 0); }

    static void shaders(boolean on) {
        IrisApi.getInstance().setShaderPackInUse(on);
        IrisCompat.refresh();
    }

    @Test
    void coneProfileFadesAtEdgeAndPastKneeAndStaysInsideItsBox() {
        SpotlightLightBehavior b = cone();
        assertEquals(0, at(b, 0, 0, -1));
        assertEquals(0, at(b, 0, 0, 0));
        assertEquals(15, at(b, 3, 0, 6));
        // With R = 24·tan(28°)·0.5 ≈ 6.38, radial 5 gives 5/R ≈ 0.78, past the 0.55 knee:
        // 15·(1-((0.78-0.55)/0.45)²) ≈ 10.9.
        assertEquals(15 * (1 - Math.pow((5 / (24 * Math.tan(Math.toRadians(28)) * 0.5) - 0.55) / 0.45, 2)), at(b, 5, 0, 6), 1e-9);
        assertEquals(0, at(b, 7, 0, 6));
        // On the axis z 21 gives 7.5, half of 15, and z 25, past 24, gives 0.
        assertEquals(7.5, at(b, 0, 0, 21), 1e-9);
        assertEquals(0, at(b, 0, 0, 25));
        DynamicLightBehavior.BoundingBox box = b.getBoundingBox();
        for (int x = -16; x <= 16; x++)
            for (int y = -16; y <= 16; y++)
                for (int z = -2; z <= 34; z++)
                    if (at(b, x, y, z) > 0) assertTrue(box.contains(x, y, z), x + " " + y + " " + z);

        // With shaders on, the axis stays at 15 through z 19, is just under 15 at z 21 and still
        // lit at z 31, which the box must also cover.
        shaders(true);
        assertEquals(15, at(b, 0, 0, 19), 1e-9);
        assertTrue(at(b, 0, 0, 21) > 14 && at(b, 0, 0, 21) < 15);
        assertTrue(at(b, 0, 0, 31) > 0);
        assertTrue(b.getBoundingBox().contains(0, 0, 31));
        shaders(false);

        b.update(0.5, 0.5, 0.5, 0, 0, 0);
        // A zero direction lights nothing.
        assertEquals(0, at(b, 0, 0, 5));
    }

    @Test
    void changesAndAutoExpiry() {
        SpotlightLightBehavior b = cone();
        assertTrue(b.hasChanged());
        assertFalse(b.hasChanged());
        // The first hasChanged reports the new light and then resets; a direction of the same
        // orientation but another length is not a change, while moving x by 1 or toggling shaders
        // is.
        b.update(0.5, 0.5, 0.5, 0, 0, 1);
        assertFalse(b.hasChanged());
        b.update(1.5, 0.5, 0.5, 0, 0, 1);
        assertTrue(b.hasChanged());
        shaders(true);
        assertTrue(b.hasChanged());
        shaders(false);
        assertTrue(b.hasChanged());

        // Without auto-expiry isRemoved stays false; after enableAutoExpiry(3) three calls return
        // false and the fourth true. An update brings it back, but an update does not undo
        // markRemoved.
        for (int i = 0; i < 50; i++) assertFalse(b.isRemoved());
        b.enableAutoExpiry(3);
        for (int i = 0; i < 3; i++) assertFalse(b.isRemoved());
        assertTrue(b.isRemoved());
        b.update(0.5, 0.5, 0.5, 0, 0, 1);
        assertFalse(b.isRemoved());
        b.markRemoved();
        b.update(0.5, 0.5, 0.5, 0, 0, 1);
        assertTrue(b.isRemoved());
    }
}
