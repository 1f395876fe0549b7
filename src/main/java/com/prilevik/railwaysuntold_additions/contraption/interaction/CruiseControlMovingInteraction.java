package com.prilevik.railwaysuntold_additions.contraption.interaction;

import com.simibubi.create.api.behaviour.interaction.MovingInteractionBehaviour;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.actors.trainControls.ControlsInteractionBehaviour;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;
import com.simibubi.create.content.trains.entity.Train;
import com.prilevik.railwaysuntold_additions.blocks.core.CruiseControlRemoteItem;
import com.prilevik.railwaysuntold_additions.blocks.gui.CruiseControlMenu;
import com.prilevik.railwaysuntold_additions.contraption.CruiseControlManager;

import dev.architectury.registry.menu.MenuRegistry;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_747;

/**
 * Replaces the plain train-controls interaction on a moving contraption: sneak-use opens the
 * cruise control menu, a remote links, and otherwise it either passes through to the normal
 * controls in manual mode or toggles cruise control.
 */
public class CruiseControlMovingInteraction extends MovingInteractionBehaviour {

    /**
     * Used only when the block is in manual mode, so the normal controls behaviour runs unchanged.
     */
    private final ControlsInteractionBehaviour defaultControls = new ControlsInteractionBehaviour();

    /**
     * Client-side cache of manual mode states indexed by entityId and position.
     */
    private static final Map<String, Boolean> clientModeCache = new ConcurrentHashMap<>();

    /**
     * Set the client-side mode cache.
     */
    public static void setClientManualMode(int entityId, class_2338 pos, boolean manualMode) {
        // The key is entity id plus packed local position, so the same block on two contraptions
        // gets separate entries; the reader must build the key the same way.
        clientModeCache.put(entityId + ":" + pos.method_10063(), manualMode);
    }

    /**
     * Client-side check for manual mode. Queries the cached mode state.
     */
    private boolean isManualModeClient(AbstractContraptionEntity entity, class_2338 localPos) {
        // Check cache from server
        Boolean cached = clientModeCache.get(entity.method_5628() + ":" + localPos.method_10063());
        // A cached value wins over the block data; if nothing has been cached for this block, the
        // contraption's own block data decides.
        if (cached != null) {
            return cached;
        }

        // Fallback: try to read from contraption blocks (works if contraption is synced)
        return isManualModeFromContraptionNBT(entity, localPos);
    }

    @Override
    public boolean handlePlayerInteraction(class_1657 player, class_1268 activeHand, class_2338 localPos,
                                           AbstractContraptionEntity contraptionEntity) {
        class_1799 heldItem = player.method_5998(activeHand);

        // Right-click with remote: link the remote to this train
        if (!player.method_5715() && heldItem.method_7909() instanceof CruiseControlRemoteItem) {
            // Linking runs only on the server, but both sides return true so the click is consumed
            // and the controls are never triggered.
            if (!player.method_37908().method_8608() && contraptionEntity instanceof CarriageContraptionEntity cce) {
                // Link to train
                CruiseControlRemoteItem.linkToTrain(heldItem, cce.trainId, localPos);
                if (player instanceof class_3222 sp) {
                    sp.method_7353(class_2561.method_43471(
                            "message.railwaysuntold_additions.cruise_control_remote.linked"), true);
                }
            }
            return true;
        }

        if (player.method_5715()) {
            if (player.method_37908().method_8608())
                return true;
            if (player instanceof class_3222 serverPlayer) {
                // ALWAYS read speed from NBT, not from cache
                float configuredSpeed = getSpeedFromContraptionNBT(contraptionEntity, localPos);
                boolean manualMode = isManualModeFromContraptionNBT(contraptionEntity, localPos);

                // Copied into a final local so the menu lambda and the buffer writer capture the
                // same id.
                final int entityId = contraptionEntity.method_5628();
                MenuRegistry.openExtendedMenu(
                    serverPlayer,
                    new class_747(
                        (containerId, inv, p) -> new CruiseControlMenu(
                                containerId, inv, localPos, configuredSpeed, entityId, manualMode),
                        class_2561.method_43471("block.railwaysuntold_additions.cruise_control")),
                    buf -> {
                        // The order of these writes fixes the order the client menu must read them
                        // in; adding or reordering a field breaks the client side.
                        buf.method_10807(localPos);
                        buf.writeFloat(configuredSpeed);
                        buf.writeInt(entityId);
                        buf.writeBoolean(manualMode);
                        buf.writeBoolean(false);
                        buf.writeBoolean(false);
                    }
                );
                return true;
            }
            return false;
        }

        // The client cannot read the server's state directly, so it falls back to the cache; if it
        // disagrees with the server, the two sides may handle the click differently.
        if (player.method_37908().method_8608()) {
            // On client, check locally if manual mode to pass through
            if (isManualModeClient(contraptionEntity, localPos)) {
                return defaultControls.handlePlayerInteraction(player, activeHand, localPos, contraptionEntity);
            } else {
                return true;
            }
        }

        // Check manual mode from NBT (source of truth), not from cache
        boolean manualMode = isManualModeFromContraptionNBT(contraptionEntity, localPos);
        // In manual mode the click behaves exactly like ordinary train controls.
        if (manualMode) {
            return defaultControls.handlePlayerInteraction(player, activeHand, localPos, contraptionEntity);
        }

        if (player instanceof class_3222 serverPlayer) {
            if (contraptionEntity instanceof CarriageContraptionEntity carriageEntity) {
                // Get configured speed from NBT (source of truth)
                float configuredSpeed = getSpeedFromContraptionNBT(contraptionEntity, localPos);
                toggleCruise(carriageEntity, serverPlayer, configuredSpeed);
                return true;
            }
            player.method_7353(class_2561.method_43471("message.railwaysuntold_additions.cruise_control.not_train"), true);
            return false;
        }
        return false;
    }

    /**
     * Reads the configured speed directly from contraption block NBT data.
     * This is the source of truth - always call this instead of reading from cache.
     */
    private float getSpeedFromContraptionNBT(AbstractContraptionEntity contraptionEntity, class_2338 localPos) {
        var contraption = contraptionEntity.getContraption();
        if (contraption == null)
            return 0;

        var info = contraption.getBlocks().get(localPos);
        if (info != null && info.comp_1343() != null) {
            // A missing key reads as 0, which toggleCruise turns into the speed-zero message.
            return info.comp_1343().method_10583("ConfiguredSpeed");
        }
        return 0;
    }

    /**
     * Reads the manual mode directly from contraption block NBT data.
     */
    private boolean isManualModeFromContraptionNBT(AbstractContraptionEntity contraptionEntity, class_2338 localPos) {
        var contraption = contraptionEntity.getContraption();
        if (contraption == null)
            return false;

        var info = contraption.getBlocks().get(localPos);
        if (info != null && info.comp_1343() != null) {
            return info.comp_1343().method_10577("ManualMode");
        }
        return false;
    }

    /**
     * Starts the train at the given throttle, or stops it if cruise control is already engaged.
     * @param player The server player who triggered the start (used for messages and remote state update)
     */
    public static void toggleCruise(CarriageContraptionEntity carriageEntity, class_3222 player, float throttle) {
        Train train = carriageEntity.getCarriage() != null
                ? carriageEntity.getCarriage().train
                : null;
        if (train == null) {
            player.method_7353(
                    class_2561.method_43471("message.railwaysuntold_additions.cruise_control.no_train"), true);
            return;
        }

        // Works as a toggle: using it while engaged stops the train whatever the throttle is.
        if (CruiseControlManager.isEngaged(train.id)) {
            CruiseControlManager.disengage(train.id);
            train.targetSpeed = 0.0;
            CruiseControlRemoteItem.updateRemoteActiveState(player, train.id, false);
            player.method_7353(
                    class_2561.method_43471("message.railwaysuntold_additions.cruise_control.stopped"), true);
            return;
        }

        // A zero throttle is refused only when starting; an engaged train was stopped above.
        if (throttle == 0) {
            player.method_7353(
                    class_2561.method_43471("message.railwaysuntold_additions.cruise_control.speed_zero"), true);
            return;
        }

        // A negative throttle gives a negative cruise speed, while the train's throttle field
        // keeps only the magnitude; e.g. throttle -0.5 with max speed 1.2 gives cruise speed -0.6
        // and throttle 0.5.
        double cruiseSpeed = train.maxSpeed() * throttle;
        train.throttle = Math.abs(throttle);

        // Leaves the current station before engaging so the train is free to move.
        if (train.currentStation != null) {
            train.leaveStation();
        }

        CruiseControlManager.engage(train, cruiseSpeed);
        CruiseControlRemoteItem.updateRemoteActiveState(player, train.id, true);

        registerStopWhenOffTrainIfNeeded(player, train);

        // E.g. throttle 0.75 shows 75; a negative throttle shows a negative percent.
        int percent = Math.round(throttle * 100);
        player.method_7353(
                class_2561.method_43469("message.railwaysuntold_additions.cruise_control.started", percent), true);
    }

    private static void registerStopWhenOffTrainIfNeeded(class_3222 player, Train train) {
        // Registers at most one stop-when-off-train entry: the first remote in the inventory
        // linked to this train with the flag set.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 slot = player.method_31548().method_5438(i);
            if (!(slot.method_7909() instanceof CruiseControlRemoteItem)) continue;
            if (!"train".equals(CruiseControlRemoteItem.getLinkType(slot))) continue;

            UUID remoteTrainId = CruiseControlRemoteItem.getTrainId(slot);
            if (remoteTrainId != null && remoteTrainId.equals(train.id) &&
                    CruiseControlRemoteItem.isStopWhenOffTrain(slot)) {
                CruiseControlManager.registerStopWhenOffTrain(train.id, player.method_5667());
                return;
            }
        }
    }
}
