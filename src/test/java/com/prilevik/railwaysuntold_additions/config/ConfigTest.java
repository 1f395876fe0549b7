/*
 * Tests that the config file decides which contraption interactions are registered with Create's
 * MovingInteractionBehaviour registry, and that registering leaves alone a behaviour another mod
 * put there first. start registers OTHER_MODS on field_9980 before the game starts with four
 * config entries, and the tests then read the loaded config and the registry.
 */
package com.prilevik.railwaysuntold_additions.config;

import static org.junit.jupiter.api.Assertions.*;

import com.prilevik.railwaysuntold_additions.RailwaysUntoldConfig;
import com.prilevik.railwaysuntold_additions.TestGame;
import com.prilevik.railwaysuntold_additions.contraption.ContraptionInteractionRegistry;
import com.prilevik.railwaysuntold_additions.contraption.interaction.AnvilMovingInteraction;
import com.prilevik.railwaysuntold_additions.contraption.interaction.BedMovingInteraction;
import com.prilevik.railwaysuntold_additions.contraption.interaction.WorkstationMovingInteraction;
import com.prilevik.railwaysuntold_additions.registry.ModBlocks;
import com.simibubi.create.api.behaviour.interaction.MovingInteractionBehaviour;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigTest {
    /**
     * A behaviour that declines every interaction, registered as the earlier owner of field_9980.
     */
    static final MovingInteractionBehaviour OTHER_MODS = new MovingInteractionBehaviour() {
        public boolean handlePlayerInteraction(class_1657 p, class_1268 h, class_2338 pos, AbstractContraptionEntity e) { return false; }
    };

    @BeforeAll
    static void start() {
        // This must run before TestGame.start, so the mod's own registration finds field_9980
        // already taken.
        MovingInteractionBehaviour.REGISTRY.register(class_2246.field_9980, OTHER_MODS); // another mod took the crafting table
        // A mistyped key among valid ones is ignored, as AutoConfig's lenient read does.
        TestGame.start("\"contraptionWorkstations\": true", "\"xaeroMinZoom\": 0.03", "\"contraptionBedSleep\": false",
                "\"contraptionBedSleeping\": true");
    }

    @Test
    void configFileDecidesWhichInteractionsRegister() {
        // contraptionWorkstations and xaeroMinZoom come from the file; solid track collision is on
        // although the file doesn't name it.
        assertTrue(ModConfigHolder.getConfig().contraptionWorkstations);
        assertEquals(0.03, RailwaysUntoldConfig.getXaeroMinZoom());
        assertTrue(RailwaysUntoldConfig.isSolidTrackCollisionEnabled());
        // With workstations on, field_16335 and field_10083 get WorkstationMovingInteraction and
        // field_10414 gets AnvilMovingInteraction.
        assertInstanceOf(WorkstationMovingInteraction.class, MovingInteractionBehaviour.REGISTRY.get(class_2246.field_16335));
        assertInstanceOf(WorkstationMovingInteraction.class, MovingInteractionBehaviour.REGISTRY.get(class_2246.field_10083));
        assertInstanceOf(AnvilMovingInteraction.class, MovingInteractionBehaviour.REGISTRY.get(class_2246.field_10414));
        assertInstanceOf(BedMovingInteraction.class, MovingInteractionBehaviour.REGISTRY.get(class_2246.RED_BED));
    }

    @Test
    void registerIfAbsentKeepsTheFirstOwnerAndRunsAgainQuietly() {
        // Running register a second time doesn't throw and changes nothing: the other mod keeps
        // field_9980 and the stonecutter and cruise control entries stay the same instances.
        assertSame(OTHER_MODS, MovingInteractionBehaviour.REGISTRY.get(class_2246.field_9980));
        var stonecutter = MovingInteractionBehaviour.REGISTRY.get(class_2246.field_16335);
        var cruise = MovingInteractionBehaviour.REGISTRY.get(ModBlocks.CRUISE_CONTROL.get());
        assertDoesNotThrow(ContraptionInteractionRegistry::register);
        assertSame(stonecutter, MovingInteractionBehaviour.REGISTRY.get(class_2246.field_16335));
        assertSame(cruise, MovingInteractionBehaviour.REGISTRY.get(ModBlocks.CRUISE_CONTROL.get()));
        assertSame(OTHER_MODS, MovingInteractionBehaviour.REGISTRY.get(class_2246.field_9980));
    }
}
