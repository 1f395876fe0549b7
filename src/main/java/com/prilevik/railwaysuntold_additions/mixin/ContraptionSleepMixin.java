/*
 * Keeps a living entity asleep while ContraptionSleepManager reports it sleeping on a contraption,
 * where the bed is part of a moving contraption. The bed-existence check is forced to true, and
 * startSleeping is replaced by setting the sleeping position, pose and velocity directly.
 * stopSleeping is vetoed unless the manager has a pending wake-up request or the contraption
 * entity is no longer alive. Entities not on a contraption pass through to the vanilla methods
 * unchanged.
 */
package com.prilevik.railwaysuntold_additions.mixin;

import com.prilevik.railwaysuntold_additions.contraption.sleep.ContraptionSleepManager;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_4050;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class ContraptionSleepMixin {
    private static final Logger LOGGER = LoggerFactory.getLogger("RailwaysUntoldAdditions/ContraptionSleepMixin");

    @Inject(method = "checkBedExists", at = @At("HEAD"), cancellable = true)
    private void railwaysuntold$contraptionBedExists(CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;

        if (ContraptionSleepManager.isSleepingOnContraption(self)) {
            // Only the contraption case is overridden; for everyone else the vanilla check
            // computes the result.
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "startSleeping", at = @At("HEAD"), cancellable = true)
    private void railwaysuntold$handleContraptionSleep(class_2338 pos, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;

        if (!ContraptionSleepManager.isSleepingOnContraption(self)) {
            return;
        }

        LOGGER.info("[BED-MIXIN] startSleeping intercepted - setting sleeping pos={}, pose=SLEEPING", pos);
        self.method_18402(pos);
        self.method_18380(class_4050.field_18078);
        // Sleeping position, sleeping pose and zero velocity are all this path sets, and the
        // cancel below skips the rest of the vanilla startSleeping.
        self.method_18800(0, 0, 0);

        LOGGER.info("[BED-MIXIN] startSleeping done - isSleeping={}, sleepingPos={}",
            self.method_6113(), self.method_18398().orElse(null));

        ci.cancel();
    }

    @Inject(method = "stopSleeping", at = @At("HEAD"), cancellable = true)
    private void railwaysuntold$handleContraptionWakeUp(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;

        if (!ContraptionSleepManager.isSleepingOnContraption(self)) {
            return;
        }

        var sleepData = ContraptionSleepManager.getSleepData(self.method_5667());
        boolean shouldWakeUp = ContraptionSleepManager.shouldWakeUp(self.method_5667());
        // A missing sleep record is treated like a dead contraption, so the entity is woken rather
        // than left asleep with nothing to follow.
        boolean contraptionAlive = sleepData != null && sleepData.contraptionEntity().method_5805();

        LOGGER.info("[BED-MIXIN] stopSleeping intercepted - shouldWakeUp={}, contraptionAlive={}",
            shouldWakeUp, contraptionAlive);

        if (shouldWakeUp || !contraptionAlive) {
            LOGGER.info("[BED-MIXIN] Intentional wake-up - cleaning up");
            // Both branches cancel, so vanilla stopSleeping never runs for a contraption sleeper.
            // This branch does the cleanup itself: it calls the manager's stopSleeping, clears the
            // sleeping position and sets the standing pose.
            ContraptionSleepManager.stopSleeping(self);
            self.method_18399();
            self.method_18380(class_4050.field_18076);

            // sleepData was read before the manager's stopSleeping call and is still usable here.
            // The local bed position is turned into a world position by the contraption, and the
            // entity is placed 0.1 above it, so a global (5, 64, 5) gives (5, 64.1, 5).
            if (sleepData != null && sleepData.contraptionEntity().method_5805()) {
                class_243 globalPos = sleepData.contraptionEntity().toGlobalVector(
                    class_243.method_24955(sleepData.localBedPos()), 0);
                self.method_5859(globalPos.field_1352, globalPos.field_1351 + 0.1, globalPos.field_1350);
            }

            ci.cancel();
        } else {
            // Any stopSleeping call without a wake-up request while the contraption lives is
            // dropped, which keeps the entity asleep.
            LOGGER.info("[BED-MIXIN] Suppressing bed-missing stopSleeping call");
            ci.cancel();
        }
    }
}
