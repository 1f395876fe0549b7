/*
 * Gives lit spotlight blocks on a moving Create contraption client-side dynamic light cones, one
 * per lens. The context's temporaryData slot carries the behavior list from tick to tick.
 * stopMoving retires the behaviors and empties that slot, so the next movement builds a fresh set.
 */
package com.prilevik.railwaysuntold_additions.spotlights.create;

import com.simibubi.create.api.behaviour.movement.MovementBehaviour;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;
import com.prilevik.railwaysuntold_additions.RailwaysUntoldAdditions;
import com.prilevik.railwaysuntold_additions.spotlights.block.SpotlightBlock;
import com.prilevik.railwaysuntold_additions.spotlights.lambdynlights.SpotlightLightBehavior;
import com.prilevik.railwaysuntold_additions.spotlights.lambdynlights.SpotlightsDynamicLightsInitializer;

import dev.lambdaurora.lambdynlights.api.behavior.DynamicLightBehaviorManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModList;

/**
 * Per-tick cone tracking on a Create contraption. Creates one LDL behavior per lens
 * on first tick (cached in {@code context.temporaryData}), then calls
 * {@link SpotlightLightBehavior#update} each tick with the lens's rotated world
 * position and rotated emit direction. Enables auto-expiry on each behavior.
 */
public class SpotlightMovementBehaviour implements MovementBehaviour {

    private static final int AUTO_EXPIRY_POLLS = 10;

    @Override
    @SuppressWarnings("unchecked")
    public void tick(MovementContext context) {
        // Each early return leaves any cached behaviors untouched; they are simply not updated
        // this tick.
        if (context.world == null || !context.world.isClientSide) return;
        if (context.position == null) return;
        // This check comes before any LDL call, so without the runtime mod the tick does nothing.
        if (!ModList.get().isLoaded("lambdynlights_runtime")) return;
        if (!context.state.getValue(SpotlightBlock.LIT)) return;

        SpotlightBlock block = (SpotlightBlock) context.state.getBlock();
        List<Vec3> localOffsets = block.getLensOffsets(context.state);

        // The slot is typed as Object and the cast is unchecked. Any List found there is treated
        // as this class's own behavior list.
        List<SpotlightLightBehavior> behaviors =
                (context.temporaryData instanceof List<?> l) ? (List<SpotlightLightBehavior>) l : null;

        if (behaviors == null) {
            DynamicLightBehaviorManager mgr = SpotlightsDynamicLightsInitializer.getBehaviorManager();
            // Nothing is cached on this path, so the next tick tries the creation again.
            if (mgr == null) {
                RailwaysUntoldAdditions.LOGGER.warn(
                        "Spotlights: MB.tick — LDL manager null");
                return;
            }
            // One behavior per lens offset. All of them share the luminance, range and half angle
            // supplied by the initializer.
            behaviors = new ArrayList<>(localOffsets.size());
            for (int i = 0; i < localOffsets.size(); i++) {
                SpotlightLightBehavior b = new SpotlightLightBehavior(
                        SpotlightsDynamicLightsInitializer.luminance(),
                        SpotlightsDynamicLightsInitializer.range(),
                        SpotlightsDynamicLightsInitializer.halfAngleDegrees());
                b.enableAutoExpiry(AUTO_EXPIRY_POLLS);
                mgr.add(b);
                behaviors.add(b);
            }
            // The list is cached only after every behavior has been added to the manager. From
            // then on the creation branch is skipped for this context.
            context.temporaryData = behaviors;
            RailwaysUntoldAdditions.LOGGER.info(
                    "Spotlights: MB.tick — registered {} contraption cone(s) at pos={}",
                    behaviors.size(), context.position);
        }

        Direction facing = context.state.getValue(SpotlightBlock.FACING);
        // The block's facing normal, for example (0, 0, -1) for NORTH, is rotated with the
        // contraption. The result is shared by every lens.
        Vec3 worldDir = context.rotation.apply(Vec3.atLowerCornerOf(facing.getNormal()));

        // Bounded by both sizes, so a lens count that no longer matches the cache never indexes
        // past either list.
        for (int i = 0; i < behaviors.size() && i < localOffsets.size(); i++) {
            Vec3 worldOffset = context.rotation.apply(localOffsets.get(i));
            // With an identity rotation, position (10, 64, 10) and offset (0.25, 0.5, 0) give an
            // origin of (10.25, 64.5, 10).
            Vec3 origin = context.position.add(worldOffset);
            behaviors.get(i).update(origin.x, origin.y, origin.z,
                    worldDir.x, worldDir.y, worldDir.z);
        }
    }

    @Override
    public void stopMoving(MovementContext context) {
        // If nothing was ever cached, there is nothing to retire.
        if (!(context.temporaryData instanceof List<?> list)) return;
        // Without the runtime mod, the list is dropped without making any LDL call.
        if (!ModList.get().isLoaded("lambdynlights_runtime")) {
            context.temporaryData = null;
            return;
        }
        DynamicLightBehaviorManager mgr = SpotlightsDynamicLightsInitializer.getBehaviorManager();
        for (Object o : list) {
            if (o instanceof SpotlightLightBehavior b) {
                // Each behavior is marked removed even when the manager is null. Detaching from
                // the manager only happens when one is available.
                b.markRemoved();
                if (mgr != null) mgr.remove(b);
            }
        }
        // Clearing the slot lets a later tick build a new set of behaviors.
        context.temporaryData = null;
    }

    @Override
    public boolean disableBlockEntityRendering() {
        return false; // Keep block rendering
    }
}
