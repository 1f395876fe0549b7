/*
 * Attaches contraption behaviours to blocks in Create's registries through a single register()
 * call. Cruise control and the fare box are always attached. The workstation and anvil handlers
 * are attached only when the "railways" mod is absent and the workstation flag is on. Beds are
 * attached only when the sleeping flag is on, through a block-tag provider. Single-block entries
 * go through registerIfAbsent, so the first registrant of a block keeps it. The flags are read
 * when register() runs, so the set of handlers reflects the settings at that moment.
 */
package com.prilevik.railwaysuntold_additions.contraption;

import com.simibubi.create.api.behaviour.interaction.MovingInteractionBehaviour;
import com.simibubi.create.api.behaviour.movement.MovementBehaviour;
import com.simibubi.create.api.registry.SimpleRegistry;
import com.simibubi.create.content.contraptions.actors.trainControls.ControlsMovementBehaviour;
import com.prilevik.railwaysuntold_additions.RailwaysUntoldConfig;
import com.prilevik.railwaysuntold_additions.contraption.interaction.AnvilMovingInteraction;
import com.prilevik.railwaysuntold_additions.contraption.interaction.BedMovingInteraction;
import com.prilevik.railwaysuntold_additions.contraption.interaction.CruiseControlMovingInteraction;
import com.prilevik.railwaysuntold_additions.contraption.interaction.FareBoxMovingInteraction;
import com.prilevik.railwaysuntold_additions.contraption.interaction.WorkstationMovingInteraction;
import com.prilevik.railwaysuntold_additions.registry.ModBlocks;

import dev.architectury.platform.Platform;

import net.minecraft.class_1714;
import net.minecraft.class_1726;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_3481;
import net.minecraft.class_3803;
import net.minecraft.class_3910;
import net.minecraft.class_3971;
import net.minecraft.class_4862;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContraptionInteractionRegistry {
    private static final Logger LOGGER = LoggerFactory.getLogger(ContraptionInteractionRegistry.class);

    public static void register() {
        // The mod check and both flags are evaluated again below; this log line only reports them
        // and decides nothing.
        LOGGER.info("[INTERACTION] register() called - railways loaded: {}, workstations: {}, beds: {}",
            Platform.isModLoaded("railways"),
            RailwaysUntoldConfig.areContraptionWorkstationsEnabled(),
            RailwaysUntoldConfig.isContraptionBedSleepingEnabled());

        // These interactions are always registered
        registerCruiseControl();
        registerFareBox();

        // Workstations and anvils are only registered if Steam 'n' Rails is NOT loaded
        // (to avoid conflicts) AND if the config enables them
        if (Platform.isModLoaded("railways")) {
            // The mod check wins over the flag: with "railways" present, the workstation setting
            // is ignored and neither workstations nor anvils are attached.
            LOGGER.info("Steam 'n' Rails detected - skipping workstation/anvil interaction registration to avoid conflicts");
        } else if (RailwaysUntoldConfig.areContraptionWorkstationsEnabled()) {
            registerWorkstations();
            registerAnvils();
        }

        // Bed sleeping on trains is only registered when the config is enabled.
        if (RailwaysUntoldConfig.isContraptionBedSleepingEnabled()) {
            LOGGER.info("[INTERACTION] Registering bed interactions");
            // Beds bypass registerIfAbsent because they are added as a tag provider rather than as
            // per-block entries, so no existing-entry check is made for them.
            registerBeds();
        }
    }

    /**
     * Each block gets its own WorkstationMovingInteraction, built from a menu constructor
     * reference and a title taken from a translation key; for example, the first pairs
     * class_1714::new with container.crafting.
     */
    private static void registerWorkstations() {
        registerIfAbsent(class_2246.field_9980,
                new WorkstationMovingInteraction(class_1714::new, class_2561.method_43471("container.crafting")));

        registerIfAbsent(class_2246.field_16335,
                new WorkstationMovingInteraction(class_3971::new, class_2561.method_43471("container.stonecutter")));

        // Note: anvils are not registered here - they're handled by AnvilMovingInteraction
        // so that using them consumes durability

        registerIfAbsent(class_2246.field_16337,
                new WorkstationMovingInteraction(class_3803::new, class_2561.method_43471("container.grindstone_title")));

        registerIfAbsent(class_2246.field_16336,
                new WorkstationMovingInteraction(class_3910::new, class_2561.method_43471("container.cartography_table")));

        registerIfAbsent(class_2246.field_16329,
                new WorkstationMovingInteraction(class_4862::new, class_2561.method_43471("container.upgrade")));

        registerIfAbsent(class_2246.field_10083,
                new WorkstationMovingInteraction(class_1726::new, class_2561.method_43471("container.loom")));
    }

    /**
     * Each of the three blocks gets a separate AnvilMovingInteraction; the class holds no instance
     * fields, so the instances differ only in identity.
     */
    private static void registerAnvils() {
        registerIfAbsent(class_2246.field_10535, new AnvilMovingInteraction());
        registerIfAbsent(class_2246.field_10105, new AnvilMovingInteraction());
        registerIfAbsent(class_2246.field_10414, new AnvilMovingInteraction());
    }

    /**
     * Both the pre-check and the exception path give up quietly, so callers cannot tell whether
     * their behaviour was stored. Exceptions other than IllegalArgumentException still propagate
     * out of register().
     */
    private static void registerIfAbsent(class_2248 block, MovingInteractionBehaviour behaviour) {
        if (MovingInteractionBehaviour.REGISTRY.get(block) != null) {
            // Another mod registered to the same block; skip to avoid a duplicate-registration crash.
            // Whichever mod came first owns the block.
            LOGGER.debug("Skipping MovingInteractionBehaviour for {} - already registered by another mod", block);
            return;
        }
        try {
            MovingInteractionBehaviour.REGISTRY.register(block, behaviour);
        } catch (IllegalArgumentException e) {
            // Race: another mod registered between our get() and register() calls.
            LOGGER.debug("MovingInteractionBehaviour for {} was registered by another mod concurrently", block);
        }
    }

    private static void registerCruiseControl() {
        // ModBlocks must already supply this block when register() runs, since it is fetched here
        // to serve as the registry key.
        class_2248 cruiseControl = ModBlocks.CRUISE_CONTROL.get();

        registerIfAbsent(cruiseControl, new CruiseControlMovingInteraction());

        // Also give the block the train controls' movement behaviour on contraptions
        if (MovementBehaviour.REGISTRY.get(cruiseControl) == null) {
            // The movement registry is checked separately from registerIfAbsent. As a result, the
            // interaction and the movement behaviour can each be skipped independently when
            // another mod registered first.
            try {
                MovementBehaviour.REGISTRY.register(cruiseControl, new ControlsMovementBehaviour());
            } catch (IllegalArgumentException e) {
                LOGGER.debug("MovementBehaviour for cruise_control was registered by another mod concurrently");
            }
        }
    }

    private static void registerFareBox() {
        registerIfAbsent(ModBlocks.FARE_BOX.get(), new FareBoxMovingInteraction());
    }

    private static void registerBeds() {
        MovingInteractionBehaviour.REGISTRY.registerProvider(
            SimpleRegistry.Provider.forBlockTag(class_3481.field_16443, new BedMovingInteraction()));
    }
}
