package com.prilevik.railwaysuntold_additions.mixin;

import com.simibubi.create.content.trains.track.TrackBlock;
import com.prilevik.railwaysuntold_additions.RailwaysUntoldConfig;
import com.prilevik.railwaysuntold_additions.util.TrackCollisionShapes;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives Create's tracks solid collision: a track block answers the stepped or flat shape for its
 * track shape (the fake tracks along curves get theirs through {@link FakeTrackCollisionMixin}).
 * With the config off, Create's own shape stands.
 */
@Mixin(TrackBlock.class)
public abstract class SolidTrackCollisionMixin {

    /**
     * Injected at HEAD and cancellable. Setting a return value skips Create's method, and
     * returning without one lets it run unchanged.
     */
    @Inject(method = "getCollisionShape", at = @At("HEAD"), cancellable = true)
    private void railwaysuntold$solidCollision(class_2680 state, class_1922 level, class_2338 pos,
                                               class_3726 context, CallbackInfoReturnable<class_265> cir) {
        // The config is read on every call, so switching it takes effect without a reload.
        if (!RailwaysUntoldConfig.isSolidTrackCollisionEnabled()) return;
        // The shape depends only on the block state, so two tracks of the same shape collide alike
        // whatever their position.
        cir.setReturnValue(TrackCollisionShapes.getCollisionShape(state));
    }
}
