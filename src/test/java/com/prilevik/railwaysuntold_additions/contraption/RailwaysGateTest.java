/*
 * Checks which moving-interaction behaviours end up registered when railways is among the loaded
 * mods and both the contraptionWorkstations and contraptionBedSleeping options are on. The three
 * blocks in the loop get none, the bed keeps a BedMovingInteraction, STONE has none and the fare
 * box keeps one.
 */
package com.prilevik.railwaysuntold_additions.contraption;

import static org.junit.jupiter.api.Assertions.*;

import com.prilevik.railwaysuntold_additions.TestGame;
import com.prilevik.railwaysuntold_additions.contraption.interaction.BedMovingInteraction;
import com.prilevik.railwaysuntold_additions.registry.ModBlocks;
import com.simibubi.create.api.behaviour.interaction.MovingInteractionBehaviour;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_2246;

import org.junit.jupiter.api.Test;

class RailwaysGateTest {
    @Test
    void railwaysLoadedSkipsWorkstationsAndAnvilsButNotBeds() {
        // Set before TestGame.start so that startup sees railways as loaded; the default mod list
        // is kept and railways is appended with a comma.
        System.setProperty("standin.mods", String.join(",", StandInLauncher.DEFAULT_MODS) + ",railways");
        TestGame.start("\"contraptionWorkstations\": true", "\"contraptionBedSleeping\": true");
        for (var block : new net.minecraft.class_2248[]{class_2246.field_9980, class_2246.field_16329, class_2246.field_10535})
            assertNull(MovingInteractionBehaviour.REGISTRY.get(block));
        assertInstanceOf(BedMovingInteraction.class, MovingInteractionBehaviour.REGISTRY.get(class_2246.RED_BED));
        assertNull(MovingInteractionBehaviour.REGISTRY.get(class_2246.STONE));
        assertNotNull(MovingInteractionBehaviour.REGISTRY.get(ModBlocks.FARE_BOX.get()));
    }
}
