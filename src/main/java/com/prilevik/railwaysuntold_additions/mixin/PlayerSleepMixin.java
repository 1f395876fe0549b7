/*
 * Routes a server player's bed use onto contraption sleeping whenever ContraptionSleepManager says
 * the player is sleeping on a contraption. startSleepInBed skips all vanilla checks and reports
 * success. stopSleepInBed records a wake-up request before vanilla runs, so the stopSleeping hook
 * in ContraptionSleepMixin lets that wake-up through instead of suppressing it.
 */
package com.prilevik.railwaysuntold_additions.mixin;

import com.mojang.datafixers.util.Either;
import com.prilevik.railwaysuntold_additions.contraption.sleep.ContraptionSleepManager;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3902;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class PlayerSleepMixin {
    private static final Logger LOGGER = LoggerFactory.getLogger("RailwaysUntoldAdditions/PlayerSleepMixin");

    // --- startSleepInBed: bypass the entire vanilla validation on contraptions ---

    @Inject(
        method = "startSleepInBed",
        at = @At("HEAD"),
        cancellable = true
    )
    private void railwaysuntold$forceContraptionSleep(class_2338 pos, CallbackInfoReturnable<Either<class_1657.class_1658, class_3902>> cir) {
        class_1657 self = (class_1657) (Object) this;

        boolean onContraption = ContraptionSleepManager.isSleepingOnContraption(self);
        LOGGER.info("[BED-MIXIN] startSleepInBed called - pos={}, isSleepingOnContraption={}", pos, onContraption);

        if (!onContraption) {
            return;
        }

        LOGGER.info("[BED-MIXIN] Bypassing vanilla bed validation, calling startSleeping directly");
        // This startSleeping call is caught by the matching hook in ContraptionSleepMixin, which
        // sets the sleeping position and pose without needing a bed block.
        self.method_18403(pos);

        // Refresh the server level's list of sleeping players
        if (self.method_37908() instanceof class_3218 serverLevel) {
            serverLevel.method_8448();
        }

        LOGGER.info("[BED-MIXIN] After startSleeping - isSleeping={}, pose={}",
            self.method_6113(), self.method_18376());

        // The right side of the Either signals success with no sleep problem, and setting a return
        // value cancels the rest of the vanilla method.
        cir.setReturnValue(Either.right(class_3902.field_17274));
    }

    // --- stopSleepInBed: track intentional wake-ups so stopSleeping mixin can veto unintentional ones ---

    @Inject(
        method = "stopSleepInBed",
        at = @At("HEAD")
    )
    private void railwaysuntold$markIntentionalWakeUp(boolean wakeImmediately, boolean updateLevelForSleeping, CallbackInfo ci) {
        class_1657 self = (class_1657) (Object) this;
        if (ContraptionSleepManager.isSleepingOnContraption(self)) {
            LOGGER.info("[BED-MIXIN] stopSleepInBed - marking intentional wake-up for {}",
                self.method_5477().getString());
            // There is no cancel here: the request is stored and vanilla stopSleepInBed continues,
            // so the later stopSleeping hook can read it.
            ContraptionSleepManager.requestWakeUp(self.method_5667());
        }
    }
}
