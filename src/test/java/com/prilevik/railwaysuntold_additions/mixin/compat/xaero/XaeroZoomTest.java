/*
 * Starts the test game with xaeroMinZoom set to 0.01 and checks three things: the extend-zoom-out
 * switch reads as on, the minimum comes back unchanged, and the switch follows extendXaeroZoomOut
 * once that field is set to false on the live config.
 */
package com.prilevik.railwaysuntold_additions.mixin.compat.xaero;

import static org.junit.jupiter.api.Assertions.*;

import com.prilevik.railwaysuntold_additions.RailwaysUntoldConfig;
import com.prilevik.railwaysuntold_additions.TestGame;
import com.prilevik.railwaysuntold_additions.config.ModConfigHolder;

import org.junit.jupiter.api.Test;

class XaeroZoomTest {
    @Test
    void configuredMinimumZoomReplacesXaerosFloorWhileEnabled() {
        TestGame.start("\"xaeroMinZoom\": 0.01");
        assertTrue(RailwaysUntoldConfig.isXaeroExtendZoomOutEnabled());
        assertEquals(0.01, RailwaysUntoldConfig.getXaeroMinZoom());
        ModConfigHolder.getConfig().extendXaeroZoomOut = false;
        assertFalse(RailwaysUntoldConfig.isXaeroExtendZoomOutEnabled());
    }
}
