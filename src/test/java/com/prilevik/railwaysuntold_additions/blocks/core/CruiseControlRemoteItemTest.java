/*
 * Tests of the cruise control remote. The first follows play from an unlinked use, through linking
 * to a block and then a train, to starting the train and noticing when it is gone. The second
 * checks the link data helpers and how they treat an unreadable train id. The third checks that
 * server packets act only on what the held remote is linked to.
 */
package com.prilevik.railwaysuntold_additions.blocks.core;

import static com.prilevik.railwaysuntold_additions.CruisePlay.*;
import static com.prilevik.railwaysuntold_additions.blocks.core.CruiseControlRemoteItem.*;
import static org.junit.jupiter.api.Assertions.*;

import com.prilevik.railwaysuntold_additions.TestGame;
import com.prilevik.railwaysuntold_additions.blocks.gui.CruiseControlMenu;
import com.prilevik.railwaysuntold_additions.blocks.network.CruiseControlRemoteOpenGuiPacket;
import com.prilevik.railwaysuntold_additions.blocks.network.CruiseControlRemoteTogglePacket;
import com.prilevik.railwaysuntold_additions.contraption.CruiseControlManager;
import com.prilevik.railwaysuntold_additions.network.ModNetworking;
import com.simibubi.create.Create;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;
import com.simibubi.create.content.trains.entity.Train;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CruiseControlRemoteItemTest {
    @BeforeEach
    void start() { TestGame.start(); }

    @AfterEach
    void stop() { StandInLauncher.stop(); }

    /**
     * Builds the tooltip as one string with its lines joined by |, or an empty string when the
     * item adds no lines.
     */
    private static String tooltip(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        stack.method_7909().method_7851(stack, sp().method_37908(), lines, class_1836.BASIC);
        return lines.stream().map(class_2561::getString).reduce((a, b) -> a + "|" + b).orElse("");
    }

    @Test
    void remoteLinksTogglesOpensMenuAndNoticesTheTrainsEnd() {
        sneak(false);
        class_1799 remote = remote();
        useItem();
        assertEquals("Remote is not linked", lastMessage());
        assertEquals("Not linked", tooltip(remote));

        class_2338 pos = placeBlock(new class_2338(2, 64, 7));
        useItemOn(pos);
        assertEquals("Remote linked", lastMessage());
        assertEquals("Linked to cruise control at 2, 64, 7", tooltip(remote));
        useItem();
        assertEquals("The linked cruise control is not on a train", lastMessage());
        sneak(true);
        useItem();
        // The client's open menu reports that it was opened from the remote rather than from the
        // block.
        assertTrue(((CruiseControlMenu) class_310.method_1551().field_1724.currentScreenHandler).isOpenedFromRemote());
        // The lookup throws if the button is missing, so this asserts that the stop-when-off-train
        // toggle starts Off.
        button("Stop when off train: Off");

        sneak(false);
        CarriageContraptionEntity entity = train(0.5f, false);
        Train train = trainOf(entity);
        // Using the train's cruise block moves the remote's link from the world block to the
        // train.
        useOnTrain(entity);
        assertEquals("Linked to a train", tooltip(remote));
        useItem();
        assertEquals("Cruise control on at 50%", lastMessage());
        assertTrue(isActive(remote));
        // A few ticks let the engaged cruise control speed the train up from rest.
        StandInLauncher.tick(3);
        assertTrue(train.speed > 0);

        // With the train removed from Create's map, the remote stops reading as active within 21
        // ticks.
        Create.RAILWAYS.trains.remove(train.id);
        StandInLauncher.tick(21);
        assertFalse(isActive(remote));
        useItem();
        // The lost-target message only has to be one of the last two messages.
        assertTrue(lastMessages(2).contains("The linked cruise control can no longer be found"));
        assertFalse(isLinked(remote));
    }

    @Test
    void linkDataKeepsOneTargetAndToleratesBadIds() {
        class_1799 remote = remote();
        UUID id = UUID.randomUUID();
        // Linking to a world block records the level's dimension id. Linking to a train then
        // clears the world fields, and relinking to the world clears the train fields, so only one
        // target is held at a time.
        linkToWorld(remote, new class_2338(1, 2, 3), sp().method_37908());
        assertEquals("minecraft:overworld", getWorldDimension(remote));
        linkToTrain(remote, id, new class_2338(4, 5, 6));
        assertNull(getWorldPos(remote));
        assertEquals("", getWorldDimension(remote));
        assertEquals(new class_2338(4, 5, 6), getLocalPos(remote));
        linkToWorld(remote, new class_2338(1, 2, 3), sp().method_37908());
        assertNull(getTrainId(remote));
        assertNull(getLocalPos(remote));
        // The stop-when-off-train flag survives clearLink, which empties the link type.
        setStopWhenOffTrain(remote, true);
        clearLink(remote);
        assertFalse(isLinked(remote));
        assertEquals("", getLinkType(remote));
        assertTrue(isStopWhenOffTrain(remote));

        linkToTrain(remote, id, new class_2338(0, 0, 0));
        // Overwriting the stored id with a string that is not a UUID makes getTrainId return null
        // instead of throwing.
        remote.method_7969().method_10582("TrainId", "not-a-uuid");
        setActive(remote, true);
        assertNull(getTrainId(remote));
        // An update for the real train id does not match a remote whose id cannot be read, so the
        // remote stays active.
        updateRemoteActiveState(sp(), id, false);
        assertTrue(isActive(remote));
        int before = sp().messages.size();
        sneak(false);
        // A use with the unreadable id sends no message at all.
        useItem();
        assertEquals(before, sp().messages.size());
        // Even so, after 20 ticks the active flag is cleared.
        StandInLauncher.tick(20);
        assertFalse(isActive(remote));

        class_2338 pos = placeBlock(new class_2338(9, 64, 9));
        useItemOn(pos);
        // Replacing the linked block with air makes the next sneaking use report the block as lost
        // and unlink the remote.
        sp().method_51469().setBlockState(pos, class_2246.field_10124.method_9564());
        sneak(true);
        useItem();
        assertTrue(lastMessages(2).contains("The linked cruise control can no longer be found"));
        assertFalse(isLinked(remote));
    }

    @Test
    void serverOpensAndStartsOnlyWhatTheHeldRemoteIsLinkedTo() {
        sneak(false);
        remote();
        useItemOn(placeBlock(new class_2338(2, 64, 7)));
        class_2338 other = placeBlock(new class_2338(5, 64, 5));
        // A request naming a block other than the linked one opens no menu on the server.
        ModNetworking.sendCruiseControlRemoteOpenGuiToServer(new CruiseControlRemoteOpenGuiPacket("world", other, "", "minecraft:overworld"));
        assertNull(sp().currentScreenHandler);

        useOnTrain(train(0.5f, false));
        Train stranger = trainOf(train(0.5f, false));
        // Toggle and open requests that name a train other than the linked one are ignored.
        ModNetworking.sendCruiseControlRemoteToggleToServer(new CruiseControlRemoteTogglePacket("train", LOCAL, stranger.id.toString(), ""));
        assertFalse(CruiseControlManager.isEngaged(stranger.id));
        ModNetworking.sendCruiseControlRemoteOpenGuiToServer(new CruiseControlRemoteOpenGuiPacket("train", LOCAL, stranger.id.toString(), ""));
        assertNull(sp().currentScreenHandler);
    }
}
