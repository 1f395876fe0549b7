/*
 * Drives the cruise control screen through the CruisePlay helpers and checks that typed speeds,
 * the mode button and the remote's stop-when-off-train toggle reach the server. openBlock holds
 * the given stack, sneaks and uses the block, which opens the screen, and returns the server's
 * block entity at that pos. A typed percent is stored as a fraction, so 80 becomes 0.8, and is
 * confirmed by a chat message. The second test covers how the field filters characters and clamps
 * the value to -100 to 100 percent. Each test starts and stops its own game.
 */
package com.prilevik.railwaysuntold_additions.blocks.gui;

import static com.prilevik.railwaysuntold_additions.CruisePlay.*;
import static org.junit.jupiter.api.Assertions.*;

import com.prilevik.railwaysuntold_additions.TestGame;
import com.prilevik.railwaysuntold_additions.blocks.core.CruiseControlRemoteItem;
import com.prilevik.railwaysuntold_additions.blocks.core.entity.CruiseControlBlockEntity;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CruiseControlScreenTest {
    /**
     * Key code passed to the screen's key handler to submit the typed speed.
     */
    private static final int ENTER = 257;

    @BeforeEach
    void start() { TestGame.start(); }

    @AfterEach
    void stop() { StandInLauncher.stop(); }

    private static CruiseControlBlockEntity openBlock(class_2338 pos) {
        hold(class_1799.field_8037);
        sneak(true);
        useBlock(pos);
        return (CruiseControlBlockEntity) sp().method_51469().method_8321(pos);
    }

    @Test
    void typedSpeedModeAndStopToggleReachTheServer() {
        CruiseControlBlockEntity be = openBlock(placeBlock(new class_2338(5, 64, 5)));
        type("80");
        // Submitting also closes the screen.
        screen().method_25404(ENTER, 0, 0);
        assertNull(screen());
        assertEquals(0.8f, be.getConfiguredSpeed());
        assertEquals("Cruise speed set to 80%", lastMessage());
        openBlock(be.method_11016());
        // Button labels show the current state, so after pressing Mode: Auto the button is found
        // as Mode: Manual.
        button("Mode: Auto").onPress();
        assertTrue(be.isManualMode());
        button("Mode: Manual");
        // In manual mode the Set Speed button's field_22763 is false and typing leaves the field
        // at the previous 80.
        assertFalse(button("Set Speed").field_22763);
        type("5");
        assertEquals("80", speedField().method_1882());

        // The remote is used on a train built with 0.5, then a sneaking use of the item opens the
        // remote's screen with the stop toggle and speed field.
        CarriageContraptionEntity train = train(0.5f, false);
        sneak(false);
        class_1799 remote = remote();
        useOnTrain(train);
        sneak(true);
        useItem();
        button("Stop when off train: Off").onPress();
        assertTrue(CruiseControlRemoteItem.isStopWhenOffTrain(remote));
        button("Stop when off train: On");
        type("-40");
        button("Set Speed").onPress();
        // From the remote screen, -40 is written to the contraption's block data at LOCAL as
        // ConfiguredSpeed -0.4.
        assertEquals(-0.4f, train.getContraption().getBlocks().get(LOCAL).comp_1343().method_10583("ConfiguredSpeed"));
        assertEquals("Cruise speed set to -40%", lastMessage());
    }

    @Test
    void percentTextIsFilteredParsedAndClamped() {
        CruiseControlBlockEntity be = openBlock(placeBlock(new class_2338(6, 64, 6)));
        // -250 is clamped to -100 percent and stored as -1.0.
        type("-250");
        screen().method_25404(ENTER, 0, 0);
        assertEquals(-1.0f, be.getConfiguredSpeed());
        assertEquals("Cruise speed set to -100%", lastMessage());
        int sent = sp().messages.size();
        openBlock(be.method_11016());
        // A lone minus sign submits nothing: no new chat message, and the speed stays -1.0.
        type("-");
        screen().method_25404(ENTER, 0, 0);
        assertEquals(sent, sp().messages.size());
        assertEquals(-1.0f, be.getConfiguredSpeed());
        openBlock(be.method_11016());
        // An empty field submits 0.
        type("");
        screen().method_25404(ENTER, 0, 0);
        assertEquals(0f, be.getConfiguredSpeed());
        openBlock(be.method_11016());
        // Non-digits are dropped and the field keeps three characters, so 9x1234 becomes 912,
        // which clamps to 100 percent, stored as 1.0.
        type("9x1234");
        assertEquals("912", speedField().method_1882());
        screen().method_25404(ENTER, 0, 0);
        assertEquals(1.0f, be.getConfiguredSpeed());
    }
}
