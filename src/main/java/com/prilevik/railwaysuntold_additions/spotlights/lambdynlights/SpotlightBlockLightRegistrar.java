/*
 * Builds one cone light for each lens offset of a spotlight block, all aimed along the block's
 * facing. Each light is registered with the shared dynamic-light behavior manager, and the
 * resulting list is stored on the block entity as its light handle. Detach reads that list back,
 * retires each behavior and clears the handle. The manager comes from the initializer's static
 * field, so attaching before LambDynamicLights has initialized only logs a warning.
 */
package com.prilevik.railwaysuntold_additions.spotlights.lambdynlights;

import com.prilevik.railwaysuntold_additions.RailwaysUntoldAdditions;
import com.prilevik.railwaysuntold_additions.spotlights.block.SpotlightBlock;
import com.prilevik.railwaysuntold_additions.spotlights.block.SpotlightBlockEntity;

import dev.lambdaurora.lambdynlights.api.behavior.DynamicLightBehaviorManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Helper that creates and attaches {@link SpotlightLightBehavior}
 * instances to a {@link SpotlightBlockEntity} for every lens offset of its block.
 */
public final class SpotlightBlockLightRegistrar {

    private SpotlightBlockLightRegistrar() {}

    public static void attach(SpotlightBlockEntity be) {
        DynamicLightBehaviorManager mgr = SpotlightsDynamicLightsInitializer.getBehaviorManager();
        // The manager is null until LambDynamicLights initializes. Returning here leaves no
        // handle, so a later detach only logs "no behaviors stored".
        if (mgr == null) {
            RailwaysUntoldAdditions.LOGGER.warn("Spotlights: Registrar.attach pos={} — LDL manager is null", be.getBlockPos());
            return;
        }
        BlockState state = be.getBlockState();
        Direction facing = state.getValue(SpotlightBlock.FACING);
        Vec3 center = Vec3.atCenterOf(be.getBlockPos());
        // The facing's unit normal is the cone axis, for example NORTH gives (0, 0, -1). Every
        // lens on the block shares this direction.
        Vec3 dir = Vec3.atLowerCornerOf(facing.getNormal());

        // The state must belong to a SpotlightBlock, since FACING is read above and the block is
        // cast here.
        List<Vec3> offsets = ((SpotlightBlock) state.getBlock()).getLensOffsets(state);
        List<SpotlightLightBehavior> behaviors = new ArrayList<>(offsets.size());
        for (Vec3 offset : offsets) {
            // For a block at (10, 64, 5), the center is (10.5, 64.5, 5.5). A lens offset of (0.25,
            // 0, 0) then puts this cone's origin at (10.75, 64.5, 5.5).
            Vec3 origin = center.add(offset);
            SpotlightLightBehavior behavior = new SpotlightLightBehavior(
                    SpotlightsDynamicLightsInitializer.luminance(),
                    SpotlightsDynamicLightsInitializer.range(),
                    SpotlightsDynamicLightsInitializer.halfAngleDegrees());
            // The position is set before the behavior is added, so the manager never receives it
            // at its default origin.
            behavior.update(origin.x, origin.y, origin.z, dir.x, dir.y, dir.z);
            mgr.add(behavior);
            behaviors.add(behavior);
        }

        // This list is exactly what detach expects to find as the handle.
        be.setLightHandle(behaviors);
        RailwaysUntoldAdditions.LOGGER.info("Spotlights: Registrar.attach pos={} cones={}", be.getBlockPos(), behaviors.size());
    }

    /** Detaches and clears lights on the supplied block entity. Safe to call when none attached. */
    public static void detach(SpotlightBlockEntity be) {
        Object handle = be.getLightHandle();
        // Any other handle, including null, is treated as nothing attached.
        if (handle instanceof List<?> list) {
            DynamicLightBehaviorManager mgr = SpotlightsDynamicLightsInitializer.getBehaviorManager();
            int removed = 0;
            for (Object o : list) {
                if (o instanceof SpotlightLightBehavior b) {
                    // The behavior is marked removed even when the manager is null, so isRemoved
                    // reports true to anything still holding it.
                    b.markRemoved();
                    if (mgr != null) mgr.remove(b);
                    removed++;
                }
            }
            // Clearing the handle makes a second detach a no-op.
            be.setLightHandle(null);
            RailwaysUntoldAdditions.LOGGER.info("Spotlights: Registrar.detach pos={} removed={}", be.getBlockPos(), removed);
        } else {
            RailwaysUntoldAdditions.LOGGER.info("Spotlights: Registrar.detach pos={} no behaviors stored", be.getBlockPos());
        }
    }
}
