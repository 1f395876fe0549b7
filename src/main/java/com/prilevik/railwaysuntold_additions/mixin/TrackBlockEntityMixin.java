package com.prilevik.railwaysuntold_additions.mixin;

import com.simibubi.create.content.trains.track.BezierConnection;
import com.simibubi.create.content.trains.track.TrackBlockEntity;
import com.prilevik.railwaysuntold_additions.RailwaysUntoldConfig;
import com.prilevik.railwaysuntold_additions.util.BezierCollisionCache;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts Create's {@code TrackBlockEntity.manageFakeTracksAlong} to
 * populate / clear the {@link BezierCollisionCache} in sync with bezier
 * connection lifecycle: cleared when {@code remove} is true, populated otherwise.
 */
@Mixin(value = TrackBlockEntity.class, remap = false)
public class TrackBlockEntityMixin {

    @Inject(
        method = "manageFakeTracksAlong",
        at = @At("HEAD")
    )
    private void railwaysuntold$manageBezierCollision(BezierConnection bc, boolean remove, CallbackInfo ci) {
        // When solid track collision is off the cache is never filled, so turning it on later
        // leaves out existing connections until they are managed again; removals always clear it.
        if (!remove && !RailwaysUntoldConfig.isSolidTrackCollisionEnabled()) return;

        if (remove) {
            BezierCollisionCache.clearFromBezier(bc);
        } else {
            BezierCollisionCache.populateFromBezier(bc);
        }
    }
}
