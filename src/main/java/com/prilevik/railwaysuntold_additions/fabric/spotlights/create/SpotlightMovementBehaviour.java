/*
 * Supplies dynamic lights for spotlight blocks carried on a moving Create contraption. On the
 * first lit tick it creates one SpotlightLightBehavior per lens offset and registers each with the
 * LambDynamicLights manager held by SpotlightsDynamicLightsInitializer. It keeps that list in the
 * context's temporaryData. Later ticks reuse the list and feed each light a world position and
 * direction rotated with the contraption. stopMoving marks every stored light removed, unregisters
 * it and clears temporaryData, while auto-expiry drops lights whose ticks stop arriving.
 */
package com.prilevik.railwaysuntold_additions.fabric.spotlights.create;

import com.simibubi.create.api.behaviour.movement.MovementBehaviour;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;
import com.prilevik.railwaysuntold_additions.RailwaysUntoldAdditions;
import com.prilevik.railwaysuntold_additions.fabric.spotlights.lambdynlights.SpotlightLightBehavior;
import com.prilevik.railwaysuntold_additions.fabric.spotlights.lambdynlights.SpotlightsDynamicLightsInitializer;
import com.prilevik.railwaysuntold_additions.spotlights.block.SpotlightBlock;

import dev.lambdaurora.lambdynlights.api.behavior.DynamicLightBehaviorManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2350;
import net.minecraft.class_243;

/**
 * Create's actor-side hook for moving spotlights. Builds one
 * {@link SpotlightLightBehavior} per lens on first tick and updates their
 * transforms each tick from the lens-local <em>offset</em>.
 */
public class SpotlightMovementBehaviour implements MovementBehaviour {

    /** Polls without an update after which a light expires on its own. */
    private static final int AUTO_EXPIRY_POLLS = 10;

    @Override
    public boolean disableBlockEntityRendering() {
        // Returning false leaves block entity rendering on while the block moves.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void tick(MovementContext context) {
        // Lights are only built and updated when a world exists and its field_9236 flag is true.
        if (context.world == null || !context.world.field_9236) return;
        if (context.position == null) return;

        // Returning here skips update, so lights already created stop being refreshed and their
        // auto-expiry counter starts running.
        if (!context.state.method_11654(SpotlightBlock.LIT)) {
            // Unlit spotlights cast no light.
            return;
        }

        SpotlightBlock block = (SpotlightBlock) context.state.method_26204();
        List<class_243> localOffsets = block.getLensOffsets(context.state);

        // temporaryData serves as the per-context cache; any value that is not a List counts as no
        // lights yet.
        List<SpotlightLightBehavior> behaviors = context.temporaryData instanceof List<?> l
                ? (List<SpotlightLightBehavior>) l
                : null;

        if (behaviors == null) {
            DynamicLightBehaviorManager mgr = SpotlightsDynamicLightsInitializer.getBehaviorManager();
            // Nothing is cached on this path, so the next tick tries again.
            if (mgr == null) {
                RailwaysUntoldAdditions.LOGGER.warn("[Spotlights] MB.tick — LDL manager null");
                return;
            }
            // One light per lens: a state with two lens offsets gets two behaviours.
            behaviors = new ArrayList<>(localOffsets.size());
            for (int i = 0; i < localOffsets.size(); i++) {
                SpotlightLightBehavior b = new SpotlightLightBehavior(
                        SpotlightsDynamicLightsInitializer.luminance(),
                        SpotlightsDynamicLightsInitializer.range(),
                        SpotlightsDynamicLightsInitializer.halfAngleDegrees());
                // With a threshold of 10, isRemoved reports true on the 11th poll without an
                // update.
                b.enableAutoExpiry(AUTO_EXPIRY_POLLS);
                mgr.add(b);
                behaviors.add(b);
            }
            context.temporaryData = behaviors;
        }

        // Block facing, rotated into world space together with the contraption.
        class_2350 facing = context.state.method_11654(SpotlightBlock.FACING);
        // Every lens shares this single direction; only the origins differ.
        class_243 worldDir = context.rotation.apply(class_243.method_24954(facing.method_10163()));

        // Bounded by both sizes because the current state's lens count may differ from the cached
        // list.
        for (int i = 0; i < behaviors.size() && i < localOffsets.size(); i++) {
            class_243 worldOffset = context.rotation.apply(localOffsets.get(i));
            // For example, position (10, 64, 5) plus a rotated offset (0.5, 0, 0) gives origin
            // (10.5, 64, 5).
            class_243 origin = context.position.method_1019(worldOffset);
            behaviors.get(i).update(origin.field_1352, origin.field_1351, origin.field_1350,
                    worldDir.field_1352, worldDir.field_1351, worldDir.field_1350);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void stopMoving(MovementContext context) {
        // No stored list means nothing was registered.
        if (!(context.temporaryData instanceof List<?> l)) return;
        DynamicLightBehaviorManager mgr = SpotlightsDynamicLightsInitializer.getBehaviorManager();
        for (Object o : (List<Object>) l) {
            if (o instanceof SpotlightLightBehavior b) {
                // markRemoved makes isRemoved true even when the manager is null and remove is
                // skipped.
                b.markRemoved();
                if (mgr != null) mgr.remove(b);
            }
        }
        // Clearing the cache makes a later tick build and register a fresh list.
        context.temporaryData = null;
    }
}
