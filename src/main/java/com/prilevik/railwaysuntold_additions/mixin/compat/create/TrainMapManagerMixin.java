/*
 * Adjusts Create's train map rendering to the zoom level. Each hook reads the current view scale
 * from the first matrix element of the GuiGraphics pose, and it only acts when TrainMapProvider
 * has scaling enabled and TrainMapScaling accepts that scale. The map render call can be replaced
 * by custom line drawing, and station and train icons get an extra scale right after their first
 * translate. Every hook uses require = 0, so a target that cannot be found makes the hook be
 * skipped rather than fail at load.
 */
package com.prilevik.railwaysuntold_additions.mixin.compat.create;

import com.llamalad7.mixinextras.sugar.Local;
import com.simibubi.create.compat.trainmap.TrainMapRenderer;
import com.prilevik.railwaysuntold_additions.compat.create.TrainMapLineRenderer;
import com.prilevik.railwaysuntold_additions.compat.create.TrainMapProvider;
import com.prilevik.railwaysuntold_additions.compat.create.TrainMapScaling;

import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_768;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.simibubi.create.compat.trainmap.TrainMapManager", remap = false)
public abstract class TrainMapManagerMixin {

    @Redirect(
        method = "renderAndPick",
        at = @At(
            value = "INVOKE",
            target = "Lcom/simibubi/create/compat/trainmap/TrainMapRenderer;render(Lnet/minecraft/client/gui/GuiGraphics;IIFZLnet/minecraft/client/renderer/Rect2i;)V",
            remap = true
        ),
        require = 0
    )
    private static void railwaysuntoldadditions$drawTrackLines(
        TrainMapRenderer renderer, class_332 graphics, int mouseX, int mouseY,
        float partialTicks, boolean linearFiltering, class_768 bounds
    ) {
        float viewScale = graphics.method_51448().method_23760().method_23761().m00();
        // When dilation applies, Create's render call is skipped entirely and only
        // TrainMapLineRenderer draws the map inside bounds.
        if (TrainMapProvider.isScalingEnabled() && TrainMapScaling.shouldDilateLines(viewScale)) {
            TrainMapLineRenderer.draw(graphics, viewScale, bounds);
        } else {
            renderer.render(graphics, mouseX, mouseY, partialTicks, linearFiltering, bounds);
        }
    }

    @Inject(
        method = "drawPoints",
        at = @At(
            value = "INVOKE",
            target = "Lcom/mojang/blaze3d/vertex/PoseStack;translate(DDD)V",
            ordinal = 0,
            shift = At.Shift.AFTER,
            remap = true
        ),
        require = 0
    )
    private static void railwaysuntoldadditions$boostStation(
        class_332 graphics, int mouseX, int mouseY, float partialTicks,
        Object hoveredElement, class_768 bounds, CallbackInfoReturnable<Object> cir
    ) {
        // Stations use the shared helper, which scales about the origin left by the preceding
        // translate.
        railwaysuntoldadditions$boostSprite(graphics);
    }

    @Inject(
        method = "drawTrains",
        at = @At(
            value = "INVOKE",
            target = "Lcom/mojang/blaze3d/vertex/PoseStack;translate(DDD)V",
            ordinal = 0,
            shift = At.Shift.AFTER,
            remap = true
        ),
        require = 0
    )
    private static void railwaysuntoldadditions$boostTrain(
        class_332 graphics, int mouseX, int mouseY, float partialTicks,
        Object hoveredElement, class_768 bounds, CallbackInfoReturnable<Object> cir,
        @Local(name = "pivotX") float pivotX, @Local(name = "pivotY") float pivotY
    ) {
        float viewScale = graphics.method_51448().method_23760().method_23761().m00();
        if (TrainMapProvider.isScalingEnabled() && TrainMapScaling.shouldBoostIcon(viewScale)) {
            float boost = TrainMapScaling.iconBoost(viewScale);
            class_4587 pose = graphics.method_51448();
            // Scale around the train's pivot rather than the origin
            pose.method_46416(pivotX, pivotY, 0);
            // Z keeps a factor of 1, so only the on-screen size changes.
            pose.method_22905(boost, boost, 1);
            pose.method_46416(-pivotX, -pivotY, 0);
        }
    }

    /**
     * Scales x and y by the same boost from TrainMapScaling and leaves z alone. Nothing changes
     * when scaling is disabled or the view scale does not call for a boost.
     */
    private static void railwaysuntoldadditions$boostSprite(class_332 graphics) {
        float viewScale = graphics.method_51448().method_23760().method_23761().m00();
        if (TrainMapProvider.isScalingEnabled() && TrainMapScaling.shouldBoostIcon(viewScale)) {
            float boost = TrainMapScaling.iconBoost(viewScale);
            graphics.method_51448().method_22905(boost, boost, 1);
        }
    }
}
