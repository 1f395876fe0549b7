/*
 * Checks headlights and hand lamps against the dynamic-light manager. A placed headlight lights a
 * cone ahead of its facing, toggles with sounds and goes dark when removed. An off-hand signal
 * lamp lights ahead of the player. A headlight in a train contraption moves its cone with the
 * train and reaches further while Iris reports a shader pack.
 */
package com.prilevik.railwaysuntold_additions.spotlights.block;

import static org.junit.jupiter.api.Assertions.*;

import com.prilevik.railwaysuntold_additions.TestGame;
import com.prilevik.railwaysuntold_additions.registry.ModItems;
import com.simibubi.create.api.contraption.BlockMovementChecks;
import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;

import dev.lambdaurora.lambdynlights.api.behavior.DynamicLightBehaviorManager;

import net.fabricmc.loader.launch.StandInLauncher;
import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

class SpotlightTest {
    static final DynamicLightBehaviorManager LIGHTS = StandInLauncher.DYNAMIC_LIGHTS;

    static double light(int x, int y, int z) { return LIGHTS.lightLevelAt(new class_2338(x, y, z), 0); }

    @Test
    void headlightPlacesTogglesAndCastsConesFromBlockHandAndContraption() {
        TestGame.start();
        class_3218 w = StandInLauncher.server.method_30002();
        class_3222 sp = StandInLauncher.player;
        class_746 me = class_310.method_1551().field_1724;
        class_2338 ground = new class_2338(0, 64, 0), pos = new class_2338(1, 64, 0);
        w.setBlockState(ground, class_2246.STONE.method_9564());
        sp.setStackInHand(class_1268.MAIN_HAND, new class_1799(ModItems.HEADLIGHT_BLOCK.get(), 2));
        // Clicking side field_11034 of the stone at (0,64,0) puts the headlight in the
        // neighbouring block (1,64,0), facing that same side.
        class_3965 hit = new class_3965(new class_243(1, 64.5, 0.5), class_2350.field_11034, ground, false);
        ModItems.HEADLIGHT_BLOCK.get().method_7884(new class_1838(me, class_1268.MAIN_HAND, hit));
        ModItems.HEADLIGHT_BLOCK.get().method_7884(new class_1838(sp, class_1268.MAIN_HAND, hit));
        class_2680 state = w.method_8320(pos);
        HeadlightBlock block = assertInstanceOf(HeadlightBlock.class, state.method_26204());
        assertEquals(class_2350.field_11034, state.method_11654(SpotlightBlock.FACING));
        // A plate 1/16 thick on the block's x = 0 side, the side touching the stone, spanning 5/16
        // to 11/16 in y and z.
        assertEquals(new class_238(0, 5 / 16.0, 5 / 16.0, 1 / 16.0, 11 / 16.0, 11 / 16.0), block.method_9530(state, w, pos, null).getBoxes().get(0));
        assertTrue(BlockMovementChecks.isMovementNecessary(state, w, pos));
        StandInLauncher.tick(1);
        // (6,64,0) is five blocks ahead of the lamp along its facing.
        assertEquals(15, light(6, 64, 0));

        sp.setStackInHand(class_1268.MAIN_HAND, class_1799.field_8037);
        class_3965 face = new class_3965(class_243.method_24953(pos), class_2350.field_11034, pos, false);
        // An empty-hand use toggles LIT: switching off plays class_3417.field_14962 at pitch 0.5,
        // and switching on plays it at pitch 0.7.
        assertEquals(class_1269.field_5812, block.method_9534(state, me.method_37908(), pos, me, class_1268.MAIN_HAND, face));
        block.method_9534(state, w, pos, sp, class_1268.MAIN_HAND, face);
        assertFalse(w.method_8320(pos).method_11654(SpotlightBlock.LIT));
        assertEquals(class_3417.field_14962, w.lastSound.sound());
        assertEquals(0.5f, w.lastSound.pitch());
        StandInLauncher.tick(1);
        assertEquals(0, light(6, 64, 0));
        block.method_9534(w.method_8320(pos), w, pos, sp, class_1268.MAIN_HAND, face);
        assertEquals(0.7f, w.lastSound.pitch());
        StandInLauncher.tick(1);
        assertEquals(15, light(6, 64, 0));
        w.setBlockState(pos, class_2246.field_10124.method_9564());
        // Removing the block clears its light at once, without a tick.
        assertEquals(0, light(6, 64, 0));

        me.method_5814(0.5, 70, 10.5);
        sp.setStackInHand(class_1268.OFF_HAND, new class_1799(ModItems.SIGNAL_LAMP.get()));
        StandInLauncher.tick(1);
        // Lit 5.5 blocks along z from the client player at z 10.5, but dark the same distance the
        // other way, so the hand light is directional.
        assertEquals(15, light(0, 71, 16));
        assertEquals(0, light(0, 71, 5));
        sp.setStackInHand(class_1268.OFF_HAND, class_1799.field_8037);
        StandInLauncher.tick(1);
        assertEquals(0, light(0, 71, 16));

        CarriageContraptionEntity train = new CarriageContraptionEntity(me.method_37908());
        Contraption contraption = new Contraption();
        class_2338 local = new class_2338(0, 0, 0);
        contraption.getBlocks().put(local, new class_3499.class_3501(local, state, null));
        train.setContraption(contraption);
        train.method_5814(20, 64, 0);
        // The contraption holds the headlight state at local (0,0,0); from x 20 it lights x 26,
        // and the light follows the train to z 30.
        me.method_37908().spawnEntity(train);
        StandInLauncher.tick(1);
        assertEquals(15, light(26, 64, 0));
        train.method_5814(20, 64, 30);
        StandInLauncher.tick(1);
        assertEquals(15, light(26, 64, 30));
        assertEquals(0, light(26, 64, 0));
        assertEquals(0, light(48, 64, 30));
        IrisApi.getInstance().setShaderPackInUse(true);
        StandInLauncher.tick(1);
        // (48,64,30) is 28 blocks ahead and stays dark until Iris reports a shader pack in use.
        assertTrue(light(48, 64, 30) > 0);
        IrisApi.getInstance().setShaderPackInUse(false);
        train.discard();
        assertEquals(0, light(26, 64, 30));
    }
}
