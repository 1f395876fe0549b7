/*
 * Registers spotlight light sources with the LambDynLights behavior manager when a spotlight block
 * entity is attached, and removes them on detach. attach builds one SpotlightLightBehavior per
 * lens offset that the block reports for its state. Each one starts at the center vector plus that
 * offset and points along a direction taken from the block's facing. attach adds each behavior to
 * the manager and stores the whole list as the entity's light handle. detach reads that list back,
 * marks each behavior removed, drops it from the manager and clears the handle, so attach and
 * detach are meant to be paired per entity.
 */
package com.prilevik.railwaysuntold_additions.fabric.spotlights.light;

import com.prilevik.railwaysuntold_additions.RailwaysUntoldAdditions;
import com.prilevik.railwaysuntold_additions.fabric.spotlights.lambdynlights.SpotlightLightBehavior;
import com.prilevik.railwaysuntold_additions.fabric.spotlights.lambdynlights.SpotlightsDynamicLightsInitializer;
import com.prilevik.railwaysuntold_additions.spotlights.block.SpotlightBlock;
import com.prilevik.railwaysuntold_additions.spotlights.block.SpotlightBlockEntity;
import com.prilevik.railwaysuntold_additions.spotlights.light.SpotlightLightBackend;

import dev.lambdaurora.lambdynlights.api.behavior.DynamicLightBehaviorManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;

/**
 * Fabric LambDynLights backend for spotlights. Each spotlight adds one
 * {@link SpotlightLightBehavior} to LDL's manager per lens offset, positioned
 * at the lens and aimed along the block's facing.
 *
 * <p>{@link #detach} reads the handle as a {@code List<SpotlightLightBehavior>}.
 */
public final class FabricSpotlightLightBackend implements SpotlightLightBackend {

    @Override
    public void attach(SpotlightBlockEntity be) {
        DynamicLightBehaviorManager manager = SpotlightsDynamicLightsInitializer.getBehaviorManager();
        // Without a manager no behaviors are created and the light handle is not written, so a
        // later detach sees whatever handle was there before.
        if (manager == null) {
            RailwaysUntoldAdditions.LOGGER.warn("[Spotlights] attach pos={} — LDL manager is null", be.method_11016());
            return;
        }
        class_2680 state = be.method_11010();
        class_2350 facing = state.method_11654(SpotlightBlock.FACING);
        class_243 center = class_243.method_24953(be.method_11016());
        // The direction is shared by every lens and only the origin differs per offset: an offset
        // of (0, 0.25, 0) puts that lens origin a quarter block above the center vector.
        class_243 dir = class_243.method_24954(facing.method_10163());
        SpotlightBlock block = (SpotlightBlock) state.method_26204();
        List<class_243> offsets = block.getLensOffsets(state);
        List<SpotlightLightBehavior> behaviors = new ArrayList<>(offsets.size());
        for (class_243 offset : offsets) {
            class_243 origin = center.method_1019(offset);
            var behavior = new SpotlightLightBehavior(
                SpotlightsDynamicLightsInitializer.luminance(),
                SpotlightsDynamicLightsInitializer.range(),
                SpotlightsDynamicLightsInitializer.halfAngleDegrees()
            );
            behavior.update(origin.field_1352, origin.field_1351, origin.field_1350, dir.field_1352, dir.field_1351, dir.field_1350);
            manager.add(behavior);
            behaviors.add(behavior);
        }
        // The handle is set even when the block reports no offsets, in which case detach later
        // walks an empty list.
        be.setLightHandle(behaviors);
    }

    @Override
    public void detach(SpotlightBlockEntity be) {
        // A handle that is not a List, including null, is ignored, and entries that are not
        // SpotlightLightBehavior are skipped.
        if (!(be.getLightHandle() instanceof List<?> list)) return;
        DynamicLightBehaviorManager manager = SpotlightsDynamicLightsInitializer.getBehaviorManager();
        for (Object o : list) {
            if (o instanceof SpotlightLightBehavior behavior) {
                // Marking happens whether or not a manager is available, while removal from the
                // manager only happens when one exists.
                behavior.markRemoved();
                if (manager != null) manager.remove(behavior);
            }
        }
        be.setLightHandle(null);
    }
}
