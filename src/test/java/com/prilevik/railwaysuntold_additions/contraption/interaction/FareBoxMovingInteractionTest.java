/*
 * Tests the fare box carried in a contraption. A coin tagged with an event id, used on the box,
 * becomes EventDefinitionLoader's forced next event and is spent, while untagged or unparsable
 * coins, contraptions that are not assembled trains, and other held items are refused. The helpers
 * build a one-block contraption with the box at BOX, spawn it, and run each use first as the
 * client player and then as the server player. The game starts once per class, so the forced event
 * is shared between tests and the refusal test clears it first.
 */
package com.prilevik.railwaysuntold_additions.contraption.interaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prilevik.railwaysuntold.datapack.EventDefinitionLoader;
import com.prilevik.railwaysuntold_additions.TestGame;
import com.prilevik.railwaysuntold_additions.blocks.core.CoinItem;
import com.prilevik.railwaysuntold_additions.registry.ModBlocks;
import com.prilevik.railwaysuntold_additions.registry.ModItems;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.trains.entity.Carriage;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;
import com.simibubi.create.content.trains.entity.Train;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3499;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FareBoxMovingInteractionTest {
    static final class_2338 BOX = new class_2338(0, 1, 0);

    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /**
     * Puts only the fare box default state at BOX with no block NBT, attaches the contraption,
     * spawns the entity in the player's server world and returns it for chaining.
     */
    static <E extends AbstractContraptionEntity> E withFareBox(E entity) {
        Contraption contraption = new Contraption();
        contraption.getBlocks().put(BOX, new class_3499.class_3501(BOX, ModBlocks.FARE_BOX.get().method_9564(), null));
        entity.setContraption(contraption);
        StandInLauncher.player.method_51469().spawnEntity(entity);
        return entity;
    }

    /**
     * The client-side use must report handled. The server player's messages are cleared before the
     * server-side use, so the returned text is that use's first reply, and the use must produce at
     * least one message.
     */
    static String use(AbstractContraptionEntity train, class_1799 held) {
        class_3222 player = StandInLauncher.player;
        player.setStackInHand(class_1268.MAIN_HAND, held);
        assertTrue(train.handlePlayerInteraction(class_310.method_1551().field_1724, BOX, class_2350.field_11036, class_1268.MAIN_HAND));
        player.messages.clear();
        assertTrue(train.handlePlayerInteraction(player, BOX, class_2350.field_11036, class_1268.MAIN_HAND));
        return player.messages.get(0).getString();
    }

    /**
     * A stack of 2 coins; a non-null id is written as a raw string under CoinItem.EVENT_ID_TAG, so
     * ids that do not parse can be tested as well.
     */
    static class_1799 coin(String eventId) {
        class_1799 coin = new class_1799(ModItems.COIN.get(), 2);
        if (eventId != null) coin.method_7948().method_10582(CoinItem.EVENT_ID_TAG, eventId);
        return coin;
    }

    /**
     * Gives the entity a carriage on a new Train with a random id; without that carriage the box
     * treats the entity as not assembled.
     */
    static CarriageContraptionEntity train() {
        CarriageContraptionEntity entity = new CarriageContraptionEntity(StandInLauncher.player.method_51469());
        entity.setCarriage(new Carriage(new Train(UUID.randomUUID())));
        return withFareBox(entity);
    }

    @Test
    void coinOnFareBoxForcesItsEventAndIsSpent() {
        class_1799 coin = coin(null);
        CoinItem.setEventId(coin, new class_2960("rtu", "season/spring"));
        List<class_2561> tooltip = new ArrayList<>();
        coin.method_7909().method_7851(coin, class_310.method_1551().field_1687, tooltip, class_1836.BASIC);
        assertEquals("Event: event.rtu.season.spring", tooltip.get(0).getString());

        CarriageContraptionEntity train = train();
        assertEquals("Coin accepted: event.rtu.season.spring comes next", use(train, coin));
        assertEquals(new class_2960("rtu", "season/spring"), EventDefinitionLoader.INSTANCE.getForcedNextEvent());
        // The count drops from 2 to 1, so each accepted use spends one coin.
        assertEquals(1, coin.getCount());

        // With method_31549().field_7477 set, a second use leaves the count at 1; the flag is
        // cleared right after, so later uses spend again.
        StandInLauncher.player.method_31549().field_7477 = true;
        use(train, coin);
        StandInLauncher.player.method_31549().field_7477 = false;
        assertEquals(1, coin.getCount());
    }

    @Test
    void fareBoxRefusesUntaggedCoinsOtherContraptionsAndOtherItems() {
        // Clears any forced event left by the other test, since the game is started once per
        // class, so the final assertNull reflects only this test's uses.
        EventDefinitionLoader.INSTANCE.forceNextEvent(null);
        List<class_2561> tooltip = new ArrayList<>();
        class_1799 untagged = coin(null);
        untagged.method_7909().method_7851(untagged, null, tooltip, class_1836.BASIC);
        assertEquals("Not tied to any event", tooltip.get(0).getString());
        CarriageContraptionEntity train = train();
        assertEquals("This coin is not tied to any event", use(train, untagged));
        // A tag that does not parse as an id gets the same refusal as having no tag.
        assertEquals("This coin is not tied to any event", use(train, coin("Not An Id!")));

        String notAssembled = "The fare box only takes coins on an assembled train";
        class_1799 tagged = coin("rtu:storm");
        // An anonymous plain contraption entity and a carriage entity without a carriage both get
        // the not-assembled refusal; neither stack shrinks and no event is forced.
        assertEquals(notAssembled, use(withFareBox(new AbstractContraptionEntity(StandInLauncher.player.method_51469()) {}), tagged));
        assertEquals(notAssembled, use(withFareBox(new CarriageContraptionEntity(StandInLauncher.player.method_51469())), tagged));
        assertEquals(2, tagged.getCount());
        assertEquals(2, untagged.getCount());
        assertNull(EventDefinitionLoader.INSTANCE.getForcedNextEvent());

        StandInLauncher.player.setStackInHand(class_1268.MAIN_HAND, new class_1799(ModItems.FARE_BOX.get()));
        // A held item that is not a coin is not handled, so the interaction returns false.
        assertFalse(train.handlePlayerInteraction(StandInLauncher.player, BOX, class_2350.field_11036, class_1268.MAIN_HAND));
    }
}
