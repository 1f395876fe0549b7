/*
 * Tests sleeping in a bed carried on a train with the contraptionBedSleeping option on, through
 * ContraptionSleepManager and TrainBedRespawnTracker. Using the bed foot applies the time and
 * dimension checks, puts the player to sleep following the moving bed and binds their spawn to it.
 * The tracker sets the spawn from the bed's current position on each 20th tick and drops the
 * binding when the train, its carriage list or the bed head is lost. Each test starts a fresh game
 * at time 14000 and stops it afterwards, because trains sit in the static Create.RAILWAYS map.
 */
package com.prilevik.railwaysuntold_additions.contraption.sleep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prilevik.railwaysuntold_additions.TestGame;
import com.simibubi.create.Create;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.trains.entity.Carriage;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;
import com.simibubi.create.content.trains.entity.Train;

import dev.architectury.event.events.client.ClientGuiEvent;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1268;
import net.minecraft.class_1937;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2742;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3499;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TrainBedSleepTest {
    /**
     * Adjacent in local z; with the entity at (100,70,200), HEAD maps to world (100,71,199), the
     * position the sleep and spawn use.
     */
    static final class_2338 FOOT = new class_2338(0, 1, 0), HEAD = new class_2338(0, 1, -1);
    class_3222 player;
    class_3218 world;

    @BeforeEach
    void start() {
        TestGame.start("\"contraptionBedSleeping\": true");
        player = StandInLauncher.player;
        world = player.method_51469();
        // At 14000 sleeping is accepted; tests set 1000 to get the refusal.
        world.setTime(14000);
    }

    @AfterEach
    void stop() {
        StandInLauncher.stop();
    }

    /**
     * Stores a RED_BED state with field_11177 set to field_11043 and field_9967 set to the given
     * part, without block NBT.
     */
    static void put(Contraption contraption, class_2338 pos, class_2742 part) {
        contraption.getBlocks().put(pos, new class_3499.class_3501(pos, class_2246.RED_BED.method_9564()
                .method_11657(class_2244.field_11177, class_2350.field_11043).method_11657(class_2244.field_9967, part), null));
    }

    /**
     * Registers the train in Create.RAILWAYS.trains so it can be found by id; removing it there
     * later is one of the ways a binding is lost.
     */
    static CarriageContraptionEntity train(class_1937 world, boolean withHead) {
        Train train = new Train(UUID.randomUUID());
        Create.RAILWAYS.trains.put(train.id, train);
        CarriageContraptionEntity entity = new CarriageContraptionEntity(world);
        entity.setCarriage(new Carriage(train));
        Contraption contraption = new Contraption();
        put(contraption, FOOT, class_2742.FOOT);
        if (withHead) put(contraption, HEAD, class_2742.field_12560);
        entity.setContraption(contraption);
        entity.method_5814(100, 70, 200);
        world.spawnEntity(entity);
        return entity;
    }

    /**
     * The client use must report handled; the result is the server use, which is false when the
     * bed is refused outright and true when it answers, even if only with a message.
     */
    boolean useFoot(AbstractContraptionEntity train) {
        assertTrue(train.handlePlayerInteraction(class_310.method_1551().field_1724, FOOT, class_2350.field_11036, class_1268.MAIN_HAND));
        return train.handlePlayerInteraction(player, FOOT, class_2350.field_11036, class_1268.MAIN_HAND);
    }

    /**
     * Fires the RENDER_HUD event into a fresh graphics object and returns the texts drawn, so the
     * sleeping overlay can be checked.
     */
    static List<class_332.Text> hud() {
        class_332 graphics = new class_332();
        ClientGuiEvent.RENDER_HUD.invoker().renderHud(graphics, 0);
        return graphics.texts;
    }

    /**
     * Calls tick n times directly, driving a tracker without the server.
     */
    static void tick(TrainBedRespawnTracker tracker, int n) {
        for (int i = 0; i < n; i++) tracker.tick();
    }

    @Test
    void sleepingInATrainBedFollowsTheBedAndBindsTheSpawnToIt() {
        CarriageContraptionEntity train = train(world, true);
        // At time 1000 the use is handled but only answers with no_sleep, and the player is not
        // asleep.
        world.setTime(1000);
        assertTrue(useFoot(train));
        assertEquals("block.minecraft.bed.no_sleep", player.messages.get(player.messages.size() - 1).getString());
        assertFalse(player.method_6113());

        world.setTime(14000);
        assertTrue(useFoot(train));
        assertEquals(new class_2338(100, 71, 199), player.method_18398().orElse(null));
        assertTrue(ContraptionSleepManager.isSleepingOnContraption(player));
        // The overlay is empty right after lying down and shows its text only after the 21 ticks
        // below.
        assertTrue(hud().isEmpty());

        // After a move to (110,70,200), one tick puts the player at HEAD's new block centre raised
        // by 0.1, (110.5, 71.1, 199.5); the spawn follows after the further 20 ticks.
        train.method_5814(110, 70, 200);
        StandInLauncher.tick(1);
        assertEquals(new class_243(110.5, 71.1, 199.5), player.method_19538());
        StandInLauncher.tick(20);
        assertEquals(new class_2338(110, 71, 199), player.getSpawnPointPosition());
        assertEquals("Sleeping on train...", hud().get(0).text());

        // Saving and reloading saved data keeps the binding.
        world.method_17983().save();
        world.method_17983().reloadSavedData();
        assertTrue(TrainBedRespawnTracker.get(world).hasBinding(player.method_5667()));

        // Quitting the player ends the contraption sleep.
        StandInLauncher.quitPlayer(player);
        assertFalse(ContraptionSleepManager.isSleepingOnContraption(player));
    }

    @Test
    void bedRefusesAMissingHeadAndBedlessDimensionsButThunderIsEnough() {
        // Without the head block the server use returns false and no sleep starts.
        assertFalse(useFoot(train(world, false)));
        assertFalse(player.method_6113());

        // A new server world keyed the_nether: the use is handled, answers not_safe, and the
        // player stays awake.
        class_3218 nether = new class_3218(world.method_8503(), class_5321.of(class_7924.WORLD, new class_2960("the_nether")));
        player.setWorld(nether);
        assertTrue(useFoot(train(nether, true)));
        assertEquals("block.minecraft.bed.not_safe", player.messages.get(player.messages.size() - 1).getString());
        assertFalse(player.method_6113());

        player.setWorld(world);
        // At time 1000, thunder alone is enough to sleep.
        world.setTime(1000);
        world.setThundering(true);
        assertTrue(useFoot(train(world, true)));
        assertTrue(player.method_6113());
    }

    @Test
    void wakeUpIsRequestedWhenTheTrainIsGoneAndDoesNotOutliveTheSleep() {
        CarriageContraptionEntity train = train(world, true);
        useFoot(train);
        UUID id = player.method_5667();
        // One tick with the train present requests no wake-up.
        StandInLauncher.tick(1);
        assertFalse(ContraptionSleepManager.shouldWakeUp(id));

        // After discard, the next tick wakes the player and raises shouldWakeUp; stopSleeping
        // clears both the request and the sleeping state.
        train.discard();
        StandInLauncher.tick(1);
        assertFalse(player.method_6113());
        assertTrue(ContraptionSleepManager.shouldWakeUp(id));
        ContraptionSleepManager.stopSleeping(player);
        assertFalse(ContraptionSleepManager.shouldWakeUp(id));
        assertFalse(ContraptionSleepManager.isSleepingOnContraption(player));

        ContraptionSleepManager.startSleeping(player, train, HEAD, class_2350.field_11043);
        StandInLauncher.tick(1);
        assertFalse(ContraptionSleepManager.shouldWakeUp(id));
    }

    @Test
    void respawnTrackerBindsListedCarriagesKeepsItsNbtAndDropsLostBeds() {
        // A tracker built directly on the world and ticked by hand. A plain contraption entity, a
        // carriage entity without a carriage and a train with an empty carriage list are all
        // refused, so no binding exists.
        TrainBedRespawnTracker tracker = new TrainBedRespawnTracker(world);
        UUID id = player.method_5667();
        tracker.bindPlayerToTrainBed(player, new AbstractContraptionEntity(world) {}, HEAD);
        tracker.bindPlayerToTrainBed(player, new CarriageContraptionEntity(world), HEAD);
        CarriageContraptionEntity unlisted = train(world, true);
        unlisted.getCarriage().train.carriages.clear();
        tracker.bindPlayerToTrainBed(player, unlisted, HEAD);
        assertFalse(tracker.hasBinding(id));

        CarriageContraptionEntity train = train(world, true);
        tracker.bindPlayerToTrainBed(player, train, HEAD);
        // Clears the spawn first, so null after 19 ticks shows the tracker has not acted yet; the
        // 20th tick sets (100,71,199) and marks it forced.
        player.method_26284(world.method_27983(), null, 0, false, false);
        tick(tracker, 19);
        assertNull(player.getSpawnPointPosition());
        tick(tracker, 1);
        assertEquals(new class_2338(100, 71, 199), player.getSpawnPointPosition());
        assertTrue(player.isSpawnForced());

        // method_75 writes the tracker into a new compound that a second tracker loads; after a
        // move to (120,70,200) the loaded one sets (120,71,199), so the binding survives the round
        // trip.
        TrainBedRespawnTracker loaded = new TrainBedRespawnTracker(world, tracker.method_75(new class_2487()));
        train.method_5814(120, 70, 200);
        tick(loaded, 20);
        assertEquals(new class_2338(120, 71, 199), player.getSpawnPointPosition());

        // Three losses: the train removed from Create.RAILWAYS.trains, its carriage list cleared,
        // or the HEAD block removed. Each rebinding replaces the earlier one, and each loss drops
        // the binding within 20 ticks.
        List<Consumer<CarriageContraptionEntity>> dropping = List.of(t -> Create.RAILWAYS.trains.remove(t.trainId),
                t -> t.getCarriage().train.carriages.clear(), t -> t.getContraption().getBlocks().remove(HEAD));
        for (Consumer<CarriageContraptionEntity> loss : dropping) {
            CarriageContraptionEntity lost = train(world, true);
            tracker.bindPlayerToTrainBed(player, lost, HEAD);
            loss.accept(lost);
            tick(tracker, 20);
            assertFalse(tracker.hasBinding(id));
        }

        // A discarded entity whose train is still registered keeps the binding and the last spawn
        // (120,71,199); once the train is removed, this player's binding goes while the quit
        // player's binding stays.
        CarriageContraptionEntity unloaded = train(world, true);
        class_3222 other = StandInLauncher.joinPlayer("Other");
        tracker.bindPlayerToTrainBed(player, unloaded, HEAD);
        tracker.bindPlayerToTrainBed(other, unloaded, HEAD);
        StandInLauncher.quitPlayer(other);
        unloaded.discard();
        tick(tracker, 20);
        assertTrue(tracker.hasBinding(id));
        assertEquals(new class_2338(120, 71, 199), player.getSpawnPointPosition());
        Create.RAILWAYS.trains.remove(unloaded.trainId);
        tick(tracker, 20);
        assertFalse(tracker.hasBinding(id));
        assertTrue(tracker.hasBinding(other.method_5667()));
    }
}
