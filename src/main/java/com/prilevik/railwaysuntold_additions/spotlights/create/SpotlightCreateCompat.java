package com.prilevik.railwaysuntold_additions.spotlights.create;

import com.simibubi.create.api.behaviour.movement.MovementBehaviour;
import com.simibubi.create.api.contraption.BlockMovementChecks;
import com.prilevik.railwaysuntold_additions.RailwaysUntoldAdditions;
import com.prilevik.railwaysuntold_additions.registry.ModBlocks;

import net.minecraft.world.level.block.Block;

/**
 * Central registration for Create contraption compat. Owns both the movement-necessary
 * check (so spotlights stay on contraptions) and the {@code MovementBehaviour}
 * registration (so dynamic-light cones follow contraptions).
 */
public final class SpotlightCreateCompat {

    private SpotlightCreateCompat() {}

    /**
     * Identity comparison against the three registered headlight blocks; a new spotlight variant
     * must be added here and in both registration methods.
     */
    private static boolean isSpotlight(Block b) {
        return b == ModBlocks.HEADLIGHT_BLOCK.get()
                || b == ModBlocks.HEADLIGHT_DOUBLE_BLOCK.get()
                || b == ModBlocks.HEADLIGHT_LARGE_BLOCK.get();
    }

    /** Movement-necessary check: spotlights are kept when assembling contraptions. */
    public static void registerMovementChecks() {
        // SUCCESS forces spotlights to be carried when a contraption is assembled; PASS leaves
        // other blocks to later checks.
        BlockMovementChecks.registerMovementNecessaryCheck((state, level, pos) ->
                isSpotlight(state.getBlock())
                        ? BlockMovementChecks.CheckResult.SUCCESS
                        : BlockMovementChecks.CheckResult.PASS);
        RailwaysUntoldAdditions.LOGGER.info(
                "Spotlights: registered Create movement-necessary check for 3 blocks.");
    }

    /** {@code MovementBehaviour} for cone tracking on contraptions. Its ticks do nothing when LDL is absent. */
    public static void registerMovementBehaviour() {
        // One stateless instance is shared by all three blocks; per-contraption state lives in
        // MovementContext.temporaryData.
        SpotlightMovementBehaviour behaviour = new SpotlightMovementBehaviour();
        MovementBehaviour.REGISTRY.register(ModBlocks.HEADLIGHT_BLOCK.get(), behaviour);
        MovementBehaviour.REGISTRY.register(ModBlocks.HEADLIGHT_DOUBLE_BLOCK.get(), behaviour);
        MovementBehaviour.REGISTRY.register(ModBlocks.HEADLIGHT_LARGE_BLOCK.get(), behaviour);
        RailwaysUntoldAdditions.LOGGER.info(
                "Spotlights: registered Create MovementBehaviour for 3 blocks.");
    }
}
