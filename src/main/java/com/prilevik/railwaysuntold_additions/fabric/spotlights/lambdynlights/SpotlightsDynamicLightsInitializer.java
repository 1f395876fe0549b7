/*
 * Hooks spotlight lighting into LambDynamicLights when it initialises. It keeps the behaviour
 * manager for other classes, installs the Fabric light backend and registers a client post-tick
 * handler. When the mod "create" is loaded, it also registers the contraption movement behaviour
 * for the three headlight blocks. Each client tick keeps at most one hand-held cone light: the
 * tick creates it while the player holds a spotlight item, moves it with the view, and unregisters
 * it once the item, player or world is gone. The tuning constants feed both the hand light and
 * contraption lights.
 */
package com.prilevik.railwaysuntold_additions.fabric.spotlights.lambdynlights;

import com.simibubi.create.api.behaviour.movement.MovementBehaviour;
import com.prilevik.railwaysuntold_additions.RailwaysUntoldAdditions;
import com.prilevik.railwaysuntold_additions.fabric.spotlights.create.SpotlightMovementBehaviour;
import com.prilevik.railwaysuntold_additions.spotlights.iris.IrisCompat;
import com.prilevik.railwaysuntold_additions.fabric.spotlights.light.FabricSpotlightLightBackend;
import com.prilevik.railwaysuntold_additions.registry.ModBlocks;
import com.prilevik.railwaysuntold_additions.spotlights.item.SpotlightItem;
import com.prilevik.railwaysuntold_additions.spotlights.light.SpotlightLights;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.platform.Platform;
import dev.lambdaurora.lambdynlights.api.DynamicLightsContext;
import dev.lambdaurora.lambdynlights.api.DynamicLightsInitializer;
import dev.lambdaurora.lambdynlights.api.behavior.DynamicLightBehaviorManager;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class SpotlightsDynamicLightsInitializer implements DynamicLightsInitializer {

    /**
     * Null until the context overload of onInitializeDynamicLights runs;
     * SpotlightMovementBehaviour reads it through getBehaviorManager.
     */
    private static DynamicLightBehaviorManager behaviorManager;
    /**
     * The single hand-held light; null means none is registered.
     */
    private static SpotlightLightBehavior activeBehavior;

    /** Shared tuning for the spotlight cones. */
    private static final int LUMINANCE = 15;
    public static int luminance() { return LUMINANCE; }

    /**
     * With a half angle of 28 degrees, the cone's end radius at 24 blocks is about 24 × 0.532 ≈
     * 12.8 blocks.
     */
    private static final double RANGE = 24;
    public static double range() { return RANGE; }

    private static final double HALF_ANGLE_DEGREES = 28;
    public static double halfAngleDegrees() { return HALF_ANGLE_DEGREES; }

    /**
     * The eye point is shifted by HAND_DROP vertically and by HAND_FORWARD along forwardFlat.
     */
    private static final double HAND_DROP = -0.5;
    private static final double HAND_FORWARD = 0.6;

    public static DynamicLightBehaviorManager getBehaviorManager() {
        return behaviorManager;
    }

    @Override
    public void onInitializeDynamicLights(DynamicLightsContext ctx) {
        // Set before the tick handler is registered, because onClientTick uses behaviorManager
        // without a null check.
        behaviorManager = ctx.dynamicLightBehaviorManager();

        SpotlightLights.setBackend(new FabricSpotlightLightBackend());

        ClientTickEvent.CLIENT_POST.register(client -> onClientTick(client));

        // One instance serves all three blocks because its per-contraption state lives in each
        // MovementContext's temporaryData.
        if (Platform.isModLoaded("create")) {
            SpotlightMovementBehaviour mb = new SpotlightMovementBehaviour();
            MovementBehaviour.REGISTRY.register(ModBlocks.HEADLIGHT_BLOCK.get(), mb);
            MovementBehaviour.REGISTRY.register(ModBlocks.HEADLIGHT_DOUBLE_BLOCK.get(), mb);
            MovementBehaviour.REGISTRY.register(ModBlocks.HEADLIGHT_LARGE_BLOCK.get(), mb);
        }

        RailwaysUntoldAdditions.LOGGER.info("[Spotlights] Registered with LambDynamicLights.");
    }

    /**
     * All setup happens in the context overload above.
     */
    @Override public void onInitializeDynamicLights() {}

    private static void onClientTick(class_310 mc) {
        IrisCompat.refresh();

        class_746 player = mc.field_1724;
        if (player == null || mc.field_1687 == null) {
            removeIfActive();
            return;
        }

        if (!isHoldingSpotlight(player)) {
            removeIfActive();
            return;
        }

        // The light sits slightly below the eyes and in front of the player, shining along the view.
        class_243 look = player.method_5828(1f);
        class_243 forwardFlat = class_243.method_1030(0f, player.method_36454());
        // For example, eye (0, 65, 0) and forwardFlat (0, 0, 1) give origin (0, 64.5, 0.6).
        class_243 origin = player.method_5836(1f)
                .method_1031(0, HAND_DROP, 0)
                .method_1019(forwardFlat.method_1021(HAND_FORWARD));

        // Created once and then only updated; auto-expiry is never enabled here, so the light
        // stays until removeIfActive drops it.
        if (activeBehavior == null) {
            activeBehavior = new SpotlightLightBehavior(
                    LUMINANCE,
                    RANGE,
                    HALF_ANGLE_DEGREES);
            behaviorManager.add(activeBehavior);
        }
        activeBehavior.update(origin.field_1352, origin.field_1351, origin.field_1350,
                look.field_1352, look.field_1351, look.field_1350);
    }

    private static boolean isHoldingSpotlight(class_1657 p) {
        // A spotlight in either hand counts.
        return isSpotlight(p.method_6047()) || isSpotlight(p.method_6079());
    }

    private static boolean isSpotlight(class_1799 s) {
        // Empty stacks are rejected before the item type is checked.
        return !s.method_7960() && s.method_7909() instanceof SpotlightItem;
    }

    /**
     * markRemoved runs before remove so the manager sees isRemoved as true. Nulling the field lets
     * the next holding tick create a fresh instance.
     */
    private static void removeIfActive() {
        if (activeBehavior != null) {
            activeBehavior.markRemoved();
            behaviorManager.remove(activeBehavior);
            activeBehavior = null;
        }
    }
}
