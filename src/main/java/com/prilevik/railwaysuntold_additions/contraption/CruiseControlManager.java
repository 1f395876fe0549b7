package com.prilevik.railwaysuntold_additions.contraption;

import com.simibubi.create.Create;
import com.simibubi.create.content.trains.entity.Carriage;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;
import com.simibubi.create.content.trains.entity.Train;
import com.prilevik.railwaysuntold_additions.blocks.core.CruiseControlRemoteItem;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Manages cruise control speed maintenance.
 * When a player activates cruise control, this manager sets the train's targetSpeed
 * and calls approachTargetSpeed every server tick, so the train keeps moving at the cruise speed.
 *
 * Also handles auto-disengage of cruise on player exit for Stop When Off Train mode.
 */
public class CruiseControlManager {

    // trainId → cruiseSpeed
    private static final Map<UUID, Double> activeCruises = new ConcurrentHashMap<>();

    // trainId → playerUUID (only for trains with Stop When Off Train mode on a remote)
    private static final Map<UUID, UUID> stopWhenOffTrainTracking = new ConcurrentHashMap<>();

    /**
     * Re-engaging an already cruising train just overwrites the speed; Stop When Off Train
     * tracking is left as it was.
     */
    public static void engage(Train train, double cruiseSpeed) {
        activeCruises.put(train.id, cruiseSpeed);
    }

    /**
     * Removing from both maps keeps the invariant that tracking never outlives the cruise.
     */
    public static void disengage(UUID trainId) {
        activeCruises.remove(trainId);
        stopWhenOffTrainTracking.remove(trainId);
    }

    public static boolean isEngaged(UUID trainId) {
        return activeCruises.containsKey(trainId);
    }

    public static void registerStopWhenOffTrain(UUID trainId, UUID playerUUID) {
        stopWhenOffTrainTracking.put(trainId, playerUUID);
    }

    public static void unregisterStopWhenOffTrain(UUID trainId) {
        stopWhenOffTrainTracking.remove(trainId);
    }

    public static void clearAll() {
        activeCruises.clear();
        stopWhenOffTrainTracking.clear();
    }

    /**
     * Called every server tick.
     * Forces the train to maintain its cruise speed by directly setting targetSpeed
     * and calling approachTargetSpeed(1).
     */
    public static void tick(MinecraftServer server) {
        // Create's railway manager may not exist yet, such as early in server start; skipping
        // avoids a null dereference without dropping any cruise.
        if (Create.RAILWAYS == null || Create.RAILWAYS.trains == null) {
            return;
        }

        Iterator<Map.Entry<UUID, Double>> iterator = activeCruises.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Double> entry = iterator.next();
            Train train = Create.RAILWAYS.trains.get(entry.getKey());

            if (train == null) {
                // Train no longer exists in the network — clean up
                iterator.remove();
                // Drop tracking together with the cruise so tickStopWhenOffTrain never sees an
                // orphan.
                stopWhenOffTrainTracking.remove(entry.getKey());
                continue;
            }

            double cruiseSpeed = entry.getValue();
            // Re-applied every tick because Create's own control would otherwise drift targetSpeed
            // away from the cruise value; manualTick marks the train as driven so it keeps
            // accepting it.
            train.targetSpeed = cruiseSpeed;
            train.manualTick = true;
            train.approachTargetSpeed(1f);
        }

        // Check Stop When Off Train trains
        if (!stopWhenOffTrainTracking.isEmpty()) {
            tickStopWhenOffTrain(server);
        }
    }

    private static void tickStopWhenOffTrain(MinecraftServer server) {
        Iterator<Map.Entry<UUID, UUID>> iterator = stopWhenOffTrainTracking.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, UUID> entry = iterator.next();
            UUID trainId = entry.getKey();
            UUID playerUUID = entry.getValue();

            // If cruise is no longer engaged, clean up tracking
            if (!activeCruises.containsKey(trainId)) {
                iterator.remove();
                continue;
            }

            Train train = Create.RAILWAYS.trains.get(trainId);
            if (train == null) {
                iterator.remove();
                activeCruises.remove(trainId);
                continue;
            }

            class_3222 player = server.method_3760().method_14602(playerUUID);
            if (player == null) {
                // Player disconnected — stop the train
                iterator.remove();
                activeCruises.remove(trainId);
                // Only targetSpeed is zeroed: the train decelerates under its normal handling
                // rather than halting instantly. No message is sent as there is no online player
                // to receive it.
                train.targetSpeed = 0.0;
                continue;
            }

            // Check if player is on any carriage of this train
            if (!isPlayerOnTrain(player, train)) {
                // Player left the train — stop it
                iterator.remove();
                activeCruises.remove(trainId);
                train.targetSpeed = 0.0;
                CruiseControlRemoteItem.updateRemoteActiveState(player, trainId, false);
                player.method_7353(
                    class_2561.method_43471("message.railwaysuntold_additions.cruise_control_remote.off_train"),
                    true);
            }
        }
    }

    /**
     * Uses each carriage's bounding box grown by 2 blocks on every side, so a player standing just
     * beside or on top of a carriage still counts as aboard. Carriages with no loaded entity are
     * skipped, so a train whose carriages are all unloaded reports the player as off.
     */
    private static boolean isPlayerOnTrain(class_3222 player, Train train) {
        for (Carriage carriage : train.carriages) {
            CarriageContraptionEntity entity = carriage.anyAvailableEntity();
            if (entity != null && entity.method_5829().method_1014(2.0).method_1006(player.method_19538())) {
                return true;
            }
        }
        return false;
    }
}
