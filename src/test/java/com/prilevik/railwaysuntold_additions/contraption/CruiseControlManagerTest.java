/*
 * Tests CruiseControlManager, which holds an engaged train at its cruise speed each tick and drops
 * trains that disappear, and the remote's stop-when-off-train option, which stops cruising when
 * the holder leaves the train or quits. Trains, the remote and player actions come from the
 * CruisePlay helpers; each test starts a fresh game with the player not sneaking.
 */
package com.prilevik.railwaysuntold_additions.contraption;

import static com.prilevik.railwaysuntold_additions.CruisePlay.*;
import static org.junit.jupiter.api.Assertions.*;

import com.prilevik.railwaysuntold_additions.TestGame;
import com.prilevik.railwaysuntold_additions.blocks.core.CruiseControlRemoteItem;
import com.prilevik.railwaysuntold_additions.blocks.network.CruiseControlRemoteStopTogglePacket;
import com.prilevik.railwaysuntold_additions.network.ModNetworking;
import com.simibubi.create.Create;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;
import com.simibubi.create.content.trains.entity.Train;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1799;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CruiseControlManagerTest {
    @BeforeEach
    void start() {
        TestGame.start();
        sneak(false);
    }

    @AfterEach
    void stop() { if (StandInLauncher.server != null) StandInLauncher.stop(); }

    @Test
    void holdsCruisingTrainsAtSpeedAndDropsGoneOnes() {
        hold(class_1799.field_8037);
        CarriageContraptionEntity entity = train(1f, false);
        Train train = trainOf(entity);
        // Using the held stack on a train built with 1 engages cruise, and after 200 ticks its
        // speed has settled at 1.4.
        useOnTrain(entity);
        StandInLauncher.tick(200);
        assertEquals(1.4, train.speed, 1e-6);
        // Clearing targetSpeed and manualTick shows the manager reapplies them each tick: speed
        // stays 1.4 and manualTick is set again.
        train.targetSpeed = 0;
        train.manualTick = false;
        StandInLauncher.tick(1);
        assertEquals(1.4, train.speed, 1e-6);
        assertTrue(train.manualTick);
        // Once the train is gone from Create's train map, the next tick drops it from the engaged
        // set.
        Create.RAILWAYS.trains.remove(train.id);
        StandInLauncher.tick(1);
        assertFalse(CruiseControlManager.isEngaged(train.id));
    }

    @Test
    void stopWhenOffTrainStopsOnLeavingAndOnQuitting() {
        CarriageContraptionEntity entity = train(0.5f, false);
        Train train = trainOf(entity);
        class_1799 remote = remote();
        useOnTrain(entity);
        // The toggle packet turns stop-when-off-train on before the remote is used while standing
        // on the train at 0.5, 64, 0.5.
        ModNetworking.sendCruiseControlRemoteStopToggleToServer(new CruiseControlRemoteStopTogglePacket(true));
        sp().method_5814(0.5, 64, 0.5);
        useItem();
        assertTrue(CruiseControlManager.isEngaged(train.id));
        // Moving 10 blocks away counts as leaving, so one tick later cruise stops, the target
        // speed is 0 and the remote is no longer active.
        sp().method_5814(10, 64, 0.5);
        StandInLauncher.tick(1);
        assertEquals("You left the train, so cruise control stopped", lastMessage());
        assertEquals(0, train.targetSpeed);
        assertFalse(CruiseControlRemoteItem.isActive(remote));

        sp().method_5814(0.5, 64, 0.5);
        // This time the option is off while engaging and turned on afterward; the train stays
        // engaged while the player is aboard, and quitting the game then stops it.
        ModNetworking.sendCruiseControlRemoteStopToggleToServer(new CruiseControlRemoteStopTogglePacket(false));
        useItem();
        ModNetworking.sendCruiseControlRemoteStopToggleToServer(new CruiseControlRemoteStopTogglePacket(true));
        StandInLauncher.tick(1);
        assertTrue(CruiseControlManager.isEngaged(train.id));
        StandInLauncher.quitPlayer(sp());
        StandInLauncher.tick(1);
        assertFalse(CruiseControlManager.isEngaged(train.id));
        assertEquals(0, train.targetSpeed);
    }
}
