/*
 * Receives the behavior manager when LambDynamicLights initializes, keeps it in a static field for
 * the block registrar, and registers a client tick listener. Each tick first refreshes the Iris
 * state. It then maintains at most one handheld cone, created on the first tick the local player
 * holds a spotlight item in either hand. The cone is moved every tick and removed once no such
 * item is held or no player or level exists. The light constants are exposed as getters so block
 * spotlights use the same values.
 */
package com.prilevik.railwaysuntold_additions.spotlights.lambdynlights;

import com.prilevik.railwaysuntold_additions.RailwaysUntoldAdditions;
import com.prilevik.railwaysuntold_additions.spotlights.iris.IrisCompat;
import com.prilevik.railwaysuntold_additions.spotlights.item.SpotlightItem;

import dev.lambdaurora.lambdynlights.api.DynamicLightsContext;
import dev.lambdaurora.lambdynlights.api.DynamicLightsInitializer;
import dev.lambdaurora.lambdynlights.api.behavior.DynamicLightBehaviorManager;
import dev.lambdaurora.lambdynlights.api.item.ItemLightSourceManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * LambDynamicLights entry point. Stores the behavior manager and drives the handheld
 * spotlight cone from a client tick listener.
 */
public class SpotlightsDynamicLightsInitializer implements DynamicLightsInitializer {

    /**
     * This stays null until onInitializeDynamicLights(context) runs. The tick listener is
     * registered only there, so onClientTick never sees it null.
     */
    private static DynamicLightBehaviorManager behaviorManager;
    /**
     * The single handheld cone; null means none is registered.
     */
    private static SpotlightLightBehavior activeBehavior;

    /** Tunable defaults — shared with the block spotlights via the getters below. */
    private static final int LUMINANCE = 15;
    /**
     * With a range of 24 and a 28 degree half angle, the cone's widest radius in
     * SpotlightLightBehavior is 24 × tan 28° ≈ 12.76 blocks.
     */
    private static final double RANGE = 24.0;
    private static final double HALF_ANGLE_DEGREES = 28.0;

    /** Where the handheld-light origin sits relative to the player's eye. */
    private static final double HAND_DROP = -0.5;
    /**
     * The forward shift uses the yaw-only direction, so looking up or down does not move the
     * origin. For example, yaw 0 gives the flat direction (0, 0, 1), and the origin becomes the
     * eye plus (0, -0.5, 0.6).
     */
    private static final double HAND_FORWARD = 0.6;

    public static DynamicLightBehaviorManager getBehaviorManager() { return behaviorManager; }
    public static int luminance() { return LUMINANCE; }
    public static double range() { return RANGE; }
    public static double halfAngleDegrees() { return HALF_ANGLE_DEGREES; }

    @Override
    public void onInitializeDynamicLights(DynamicLightsContext context) {
        behaviorManager = context.dynamicLightBehaviorManager();
        NeoForge.EVENT_BUS.addListener(SpotlightsDynamicLightsInitializer::onClientTick);
        RailwaysUntoldAdditions.LOGGER.info("Spotlights: registered with LambDynamicLights.");
    }

    @Override
    public void onInitializeDynamicLights(ItemLightSourceManager itemLightSourceManager) {
        // Item Lights API not used — lights go through DynamicLightBehaviorManager.
    }

    /**
     * There are two removal paths: no world or player, and no spotlight item in hand. Both go
     * through removeIfActive, so the cone never outlives its holder.
     */
    private static void onClientTick(ClientTickEvent.Post event) {
        // Re-poll Iris state every tick; the behaviors read it when computing their
        // effective range.
        IrisCompat.refresh();

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.level == null) {
            removeIfActive();
            return;
        }
        if (!isHoldingSpotlight(player)) {
            removeIfActive();
            return;
        }

        // The look vector includes pitch, so the cone aims where the player looks while its origin
        // stays at hand height.
        Vec3 look = player.getViewVector(1.0f);
        Vec3 forwardFlat = Vec3.directionFromRotation(0.0f, player.getYRot());
        Vec3 origin = player.getEyePosition(1.0f)
                .add(0.0, HAND_DROP, 0.0)
                .add(forwardFlat.scale(HAND_FORWARD));

        // The cone is created lazily and added to the manager once per holding session. Later
        // ticks only move it.
        if (activeBehavior == null) {
            activeBehavior = new SpotlightLightBehavior(LUMINANCE, RANGE, HALF_ANGLE_DEGREES);
            behaviorManager.add(activeBehavior);
        }
        activeBehavior.update(origin.x, origin.y, origin.z, look.x, look.y, look.z);
    }

    private static boolean isHoldingSpotlight(Player player) {
        return isSpotlight(player.getMainHandItem()) || isSpotlight(player.getOffhandItem());
    }

    private static boolean isSpotlight(ItemStack stack) {
        return !stack.isEmpty() && stack.getItem() instanceof SpotlightItem;
    }

    /**
     * Marking the cone removed before unregistering it means any holder of the old instance sees
     * it retired. Nulling the field lets the next holding session build a fresh cone.
     */
    private static void removeIfActive() {
        if (activeBehavior != null) {
            activeBehavior.markRemoved();
            behaviorManager.remove(activeBehavior);
            activeBehavior = null;
        }
    }
}
