package com.prilevik.railwaysuntold_additions.spotlights.create;

import com.simibubi.create.api.contraption.BlockMovementChecks;
import com.prilevik.railwaysuntold_additions.RailwaysUntoldAdditions;
import com.prilevik.railwaysuntold_additions.registry.ModBlocks;

import net.minecraft.class_2248;

/**
 * Registers a Create movement-necessary check that reports success for the
 * spotlight blocks and passes for every other block.
 */
public final class SpotlightMovementChecks {

    /**
     * Static holder only; never instantiated.
     */
    private SpotlightMovementChecks() {}

    /**
     * Whether the block is one of the spotlight blocks registered in ModBlocks.
     */
    public static boolean isSpotlight(class_2248 block) {
        return block == ModBlocks.HEADLIGHT_BLOCK.get()
            || block == ModBlocks.HEADLIGHT_DOUBLE_BLOCK.get()
            || block == ModBlocks.HEADLIGHT_LARGE_BLOCK.get();
    }

    public static void register() {
        // SUCCESS marks spotlight blocks as necessary to move with a contraption; PASS leaves the
        // decision to later checks for every other block.
        BlockMovementChecks.registerMovementNecessaryCheck((state, level, pos) ->
                isSpotlight(state.method_26204())
                    ? BlockMovementChecks.CheckResult.SUCCESS
                    : BlockMovementChecks.CheckResult.PASS);

        // The count in this message is fixed text and must be updated if isSpotlight gains or
        // loses a block.
        RailwaysUntoldAdditions.LOGGER.info(
            "[Spotlights] Registered Create movement-necessary check for 3 blocks.");
    }
}
