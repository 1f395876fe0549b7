/*
 * Checks the cruise control block by itself. Its block entity saves and reloads speed and manual
 * mode, and a sneaking empty-handed use opens the screen showing those settings. A plain use while
 * holding a remote links the remote to that block.
 */
package com.prilevik.railwaysuntold_additions.blocks.core;

import static com.prilevik.railwaysuntold_additions.CruisePlay.*;
import static org.junit.jupiter.api.Assertions.*;

import com.prilevik.railwaysuntold_additions.TestGame;
import com.prilevik.railwaysuntold_additions.blocks.core.entity.CruiseControlBlockEntity;
import com.prilevik.railwaysuntold_additions.blocks.gui.CruiseControlScreen;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CruiseControlBlockTest {
    @BeforeEach
    void start() { TestGame.start(); }

    @AfterEach
    void stop() { StandInLauncher.stop(); }

    @Test
    void sneakUseOpensMenuWithSavedSettingsAndRemoteUseLinks() {
        class_2338 pos = placeBlock(new class_2338(3, 64, 3));
        CruiseControlBlockEntity be = (CruiseControlBlockEntity) sp().method_51469().method_8321(pos);
        be.setConfiguredSpeed(0.75f);
        be.setManualMode(true);
        // A fresh entity loaded from the saved NBT shows that both fields survive the round trip.
        CruiseControlBlockEntity reloaded = new CruiseControlBlockEntity(pos, be.method_11010());
        reloaded.method_11014(be.createNbt());
        assertEquals(0.75f, reloaded.getConfiguredSpeed());
        assertTrue(reloaded.isManualMode());

        hold(class_1799.field_8037);
        sneak(true);
        useBlock(pos);
        assertInstanceOf(CruiseControlScreen.class, screen());
        // The speed of 0.75 is shown in the field as the whole percentage 75.
        assertEquals("75", speedField().method_1882());
        // In manual mode the mode button is active and Set Speed is disabled.
        assertTrue(button("Mode: Manual").field_22763);
        assertFalse(button("Set Speed").field_22763);

        // Without sneaking and with a remote in hand, the same use links the remote instead of
        // opening the menu.
        sneak(false);
        class_1799 remote = remote();
        useBlock(pos);
        assertEquals("Remote linked", lastMessage());
        assertEquals(pos, CruiseControlRemoteItem.getWorldPos(remote));
    }
}
