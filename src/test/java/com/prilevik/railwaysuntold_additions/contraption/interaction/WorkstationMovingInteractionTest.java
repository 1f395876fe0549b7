/*
 * Tests the menus opened by blocks carried on a train when the contraptionWorkstations option is
 * on. Each case builds a carriage contraption holding one block at LOCAL, uses it as the client
 * player, which must open nothing, then as the server player, and inspects the screen handler the
 * server opened. The menu's access follows the moving block into world coordinates and stays valid
 * while the train exists. The class_1706 menu wears the stored block state when output is taken,
 * with the wear roll fixed by replacing the player's random source, until the state becomes
 * field_10124's default.
 */
package com.prilevik.railwaysuntold_additions.contraption.interaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prilevik.railwaysuntold_additions.TestGame;
import com.prilevik.railwaysuntold_additions.registry.ModItems;
import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.trains.entity.Carriage;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;
import com.simibubi.create.content.trains.entity.Train;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiFunction;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1706;
import net.minecraft.class_1714;
import net.minecraft.class_1726;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2199;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3499;
import net.minecraft.class_3803;
import net.minecraft.class_3910;
import net.minecraft.class_3914;
import net.minecraft.class_3971;
import net.minecraft.class_4862;
import net.minecraft.class_5819;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WorkstationMovingInteractionTest {
    /**
     * Local position in the contraption; with the entity at (100,70,200) it maps to world
     * (101,71,200), the position the wear event below is reported at.
     */
    static final class_2338 LOCAL = new class_2338(1, 1, 0);

    @BeforeAll
    static void start() {
        TestGame.start("\"contraptionWorkstations\": true");
    }

    /**
     * Builds a carriage on a new Train and a contraption holding only the given state and block
     * NBT at LOCAL, places the entity at (100,70,200) and spawns it in the player's server world.
     */
    static CarriageContraptionEntity train(class_2680 state, class_2487 nbt) {
        class_3218 world = StandInLauncher.player.method_51469();
        CarriageContraptionEntity entity = new CarriageContraptionEntity(world);
        entity.setCarriage(new Carriage(new Train(UUID.randomUUID())));
        Contraption contraption = new Contraption();
        contraption.getBlocks().put(LOCAL, new class_3499.class_3501(LOCAL, state, nbt));
        entity.setContraption(contraption);
        entity.method_5814(100, 70, 200);
        world.spawnEntity(entity);
        return entity;
    }

    /**
     * Clears currentScreenHandler first, so the returned handler is known to come from this use;
     * the client-side use must be handled without opening anything, and only the server-side use
     * opens the menu.
     */
    static class_1703 open(CarriageContraptionEntity train) {
        class_3222 player = StandInLauncher.player;
        player.currentScreenHandler = null;
        assertTrue(train.handlePlayerInteraction(class_310.method_1551().field_1724, LOCAL, class_2350.field_11036, class_1268.MAIN_HAND));
        assertNull(player.currentScreenHandler);
        assertTrue(train.handlePlayerInteraction(player, LOCAL, class_2350.field_11036, class_1268.MAIN_HAND));
        return player.currentScreenHandler;
    }

    /**
     * Reads the state stored for LOCAL in the contraption, which wear updates in place.
     */
    static class_2680 stateOn(CarriageContraptionEntity train) {
        class_3499.class_3501 info = train.getContraption().getBlocks().get(LOCAL);
        return info.comp_1342();
    }

    /**
     * Replaces the player's random with one whose method_43057 returns roll, so whether
     * onTakeOutput wears the block depends only on the given number.
     */
    static void takeOutput(class_1706 anvil, float roll) {
        StandInLauncher.player.random = new class_5819() {
            @Override
            public float method_43057() { return roll; }
        };
        anvil.onTakeOutput(StandInLauncher.player);
    }

    /**
     * Default state with FACING set to field_11034, used both to place and to compare, so a wear
     * step must keep the facing.
     */
    static class_2680 anvil(class_2248 block) {
        return block.method_9564().method_11657(class_2199.FACING, class_2350.field_11034);
    }

    @Test
    void workstationsOnATrainOpenTheirMenusAtTheMovingBlock() throws ReflectiveOperationException {
        // Each pair is a block and the menu class its use should open on the train.
        List<Object[]> stations = List.of(new Object[]{class_2246.field_9980, class_1714.class}, new Object[]{class_2246.field_16335, class_3971.class},
                new Object[]{class_2246.field_16337, class_3803.class}, new Object[]{class_2246.field_16336, class_3910.class},
                new Object[]{class_2246.field_16329, class_4862.class}, new Object[]{class_2246.field_10083, class_1726.class});
        for (Object[] station : stations) {
            CarriageContraptionEntity train = train(((class_2248) station[0]).method_9564(), null);
            class_1703 menu = open(train);
            assertInstanceOf((Class<?>) station[1], menu);
            // Reads the public context field by reflection; after the train moves to (150,60,210),
            // LOCAL (1,1,0) resolves to world (151,61,210), so the access uses the entity's
            // current position, not its position when the menu opened.
            class_3914 access = (class_3914) menu.getClass().getField("context").get(menu);
            train.method_5814(150, 60, 210);
            Optional<class_2338> at = access.method_17395((world, pos) -> world == train.method_37908() ? pos : null);
            assertEquals(Optional.of(new class_2338(151, 61, 210)), at);
            // After three server ticks the same menu is still open, so its validity check passes
            // for the moving block.
            StandInLauncher.tick(3);
            assertSame(menu, StandInLauncher.player.currentScreenHandler);
            // The same menu on a plain access at that world position, where no such block is, is not valid.
            class_1703 plain = (class_1703) menu.getClass().getConstructor(int.class, class_1661.class, class_3914.class)
                    .newInstance(1, StandInLauncher.player.method_31548(), worldAccess(train.method_37908(), at.get()));
            assertFalse(plain.method_7597(StandInLauncher.player));
        }
        // Once the train is gone, the server closes the menu on its next tick.
        CarriageContraptionEntity gone = train(class_2246.field_9980.method_9564(), null);
        open(gone);
        gone.discard();
        StandInLauncher.tick(1);
        assertNull(StandInLauncher.player.currentScreenHandler);
    }

    /** A plain access at a fixed world position, as the game makes for a workstation in the world. */
    static class_3914 worldAccess(class_1937 world, class_2338 pos) {
        // Answers every query with the fixed world and pos, wrapping a null result as empty.
        return new class_3914() {
            @Override
            public <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> getter) { return Optional.ofNullable(getter.apply(world, pos)); }
        };
    }

    @Test
    void usingAnAnvilOnATrainWearsThatAnvilButNotForCreativePlayers() {
        CarriageContraptionEntity train = train(anvil(class_2246.field_10535), null);
        class_1706 menu = assertInstanceOf(class_1706.class, open(train));
        StandInLauncher.tick(3);
        assertSame(menu, StandInLauncher.player.currentScreenHandler);
        // With method_31549().field_7477 set, taking output at roll 0 leaves the state as it was;
        // with the flag cleared, roll 0.05 steps field_10535's state to field_10105's with the
        // same facing.
        StandInLauncher.player.method_31549().field_7477 = true;
        takeOutput(menu, 0f);
        assertEquals(anvil(class_2246.field_10535), stateOn(train));
        StandInLauncher.player.method_31549().field_7477 = false;
        takeOutput(menu, 0.05f);
        assertEquals(anvil(class_2246.field_10105), stateOn(train));
        // The last world event is 1030 at the block's world position (101,71,200), and the world
        // block there is field_10124's default state, so the event is reported at the moving
        // block's location while the world itself holds no such block.
        class_1937.WorldEvent last = train.method_37908().worldEvents.get(train.method_37908().worldEvents.size() - 1);
        assertEquals(new class_1937.WorldEvent(1030, new class_2338(101, 71, 200), 0), last);
        assertEquals(class_2246.field_10124.method_9564(), StandInLauncher.player.method_51469().method_8320(new class_2338(101, 71, 200)));

        // Closing the menu hands the items left in its input back to the player.
        class_1799 left = new class_1799(ModItems.CRUISE_CONTROL_REMOTE.get());
        menu.input.set(0, left);
        menu.method_7595(StandInLauncher.player);
        assertTrue(StandInLauncher.player.method_31548().main.contains(left));
        assertTrue(menu.input.get(0).method_7960());
    }

    @Test
    void anvilWearStepsThroughChippedAndDamagedThenBreaks() {
        // Block NBT with a CustomName, checked to survive a wear step by identity and to be
        // dropped when the block breaks.
        class_2487 data = new class_2487();
        data.method_10582("CustomName", "Old");
        CarriageContraptionEntity train = train(anvil(class_2246.field_10105), data);
        class_1706 menu = (class_1706) open(train);
        // Roll 0.12 leaves field_10105 unchanged while 0.11 steps it to field_10414, so the wear
        // check lies between those two rolls.
        takeOutput(menu, 0.12f);
        assertEquals(anvil(class_2246.field_10105), stateOn(train));
        takeOutput(menu, 0.11f);
        assertEquals(anvil(class_2246.field_10414), stateOn(train));
        assertSame(data, train.getContraption().getBlocks().get(LOCAL).comp_1343());
        // Counts world events before the breaking step, so the next two can be checked as 1030
        // then 1029.
        int events = train.method_37908().worldEvents.size();
        takeOutput(menu, 0.11f);
        assertEquals(class_2246.field_10124.method_9564(), stateOn(train));
        assertNull(train.getContraption().getBlocks().get(LOCAL).comp_1343());
        assertEquals(List.of(1030, 1029), train.method_37908().worldEvents.subList(events, events + 2).stream().map(class_1937.WorldEvent::eventId).toList());
        // Taking output again once the state is field_10124's default keeps that state and adds
        // exactly one world event.
        takeOutput(menu, 0f);
        assertEquals(class_2246.field_10124.method_9564(), stateOn(train));
        assertEquals(events + 3, train.method_37908().worldEvents.size());
        // The broken anvil's menu is no longer valid.
        StandInLauncher.tick(1);
        assertNull(StandInLauncher.player.currentScreenHandler);

        // With the LOCAL entry removed, taking output does not put a block back.
        train.getContraption().getBlocks().remove(LOCAL);
        takeOutput(menu, 0f);
        assertNull(train.getContraption().getBlocks().get(LOCAL));
    }
}
