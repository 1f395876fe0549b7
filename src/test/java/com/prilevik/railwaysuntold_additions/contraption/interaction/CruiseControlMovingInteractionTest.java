/*
 * Drives the cruise control block on a train through player use, with the CruisePlay helpers
 * building a train with a configured speed and manual flag, using it, and reading back chat and
 * the menu. A plain use toggles cruise and a sneaking use opens CruiseControlMenu showing the
 * stored speed. Each test starts a fresh game and stops it afterwards, so engaged trains do not
 * carry over between tests.
 */
package com.prilevik.railwaysuntold_additions.contraption.interaction;

import static com.prilevik.railwaysuntold_additions.CruisePlay.*;
import static org.junit.jupiter.api.Assertions.*;

import com.prilevik.railwaysuntold_additions.TestGame;
import com.prilevik.railwaysuntold_additions.blocks.gui.CruiseControlMenu;
import com.prilevik.railwaysuntold_additions.contraption.CruiseControlManager;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;
import com.simibubi.create.content.trains.entity.Train;

import java.util.UUID;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1799;
import net.minecraft.class_310;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CruiseControlMovingInteractionTest {
    @BeforeEach
    void start() {
        TestGame.start();
        // Holds class_1799.field_8037 and clears sneaking, so each test's first use is a plain
        // use.
        hold(class_1799.field_8037);
        sneak(false);
    }

    @AfterEach
    void stop() { StandInLauncher.stop(); }

    @Test
    void useStartsAndStopsCruiseAndSneakUseOpensTheMenu() {
        CarriageContraptionEntity entity = train(0.5f, false);
        Train train = trainOf(entity);
        useOnTrain(entity);
        assertEquals("Cruise control on at 50%", lastMessage());
        StandInLauncher.tick(2);
        // A configured 0.5 is reported as 50% and gives a target of 0.7, and after 2 ticks speed
        // equals two steps of train.acceleration.
        assertEquals(0.7, train.targetSpeed, 1e-6);
        assertEquals(2 * train.acceleration, train.speed, 1e-6);

        sneak(true);
        useOnTrain(entity);
        CruiseControlMenu menu = (CruiseControlMenu) class_310.method_1551().field_1724.currentScreenHandler;
        assertEquals(entity.method_5628(), menu.getContraptionEntityId());
        assertEquals("50", speedField().method_1882());

        // Set to 0 while cruising, the block still stops the train.
        sneak(false);
        // Writes ConfiguredSpeed 0 straight into the stored block NBT; with cruise engaged, the
        // next use still turns it off rather than giving the zero-speed refusal seen below.
        entity.getContraption().getBlocks().get(LOCAL).comp_1343().method_10548("ConfiguredSpeed", 0f);
        useOnTrain(entity);
        assertEquals("Cruise control off", lastMessage());
        assertEquals(0, train.targetSpeed);
        assertFalse(CruiseControlManager.isEngaged(train.id));
    }

    @Test
    void zeroSpeedManualModeAndReverseThrottle() {
        CarriageContraptionEntity zero = train(0f, false);
        useOnTrain(zero);
        assertEquals("Set a speed other than 0 first", lastMessage());
        assertFalse(CruiseControlManager.isEngaged(zero.trainId));

        // With the manual flag, the use makes the player controllingPlayer instead of engaging
        // cruise.
        CarriageContraptionEntity manual = train(0.5f, true);
        useOnTrain(manual);
        assertEquals(sp().method_5667(), manual.controllingPlayer);
        assertFalse(CruiseControlManager.isEngaged(manual.trainId));

        CarriageContraptionEntity reverse = train(-0.5f, false);
        Train train = trainOf(reverse);
        // A station id is set here to show that engaging cruise clears currentStation.
        train.currentStation = UUID.randomUUID();
        useOnTrain(reverse);
        StandInLauncher.tick(1);
        // For -0.5 the throttle holds the magnitude 0.5 and the sign goes to targetSpeed (-0.7),
        // while the message keeps -50%.
        assertEquals(0.5, train.throttle, 1e-6);
        assertEquals(-0.7, train.targetSpeed, 1e-6);
        assertNull(train.currentStation);
        assertEquals("Cruise control on at -50%", lastMessage());
    }
}
