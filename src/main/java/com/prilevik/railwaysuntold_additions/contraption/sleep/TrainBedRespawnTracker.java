/*
 * Saved per-level data that binds players to beds on train carriages. Every twentieth tick call,
 * it moves each online bound player's forced respawn point to the block where that bed now is. A
 * binding keeps the train id, the carriage index and the bed's local position rather than an
 * entity, so it can be saved and found again through Create's train registry. Bindings whose
 * train, carriage or bed block is gone are dropped, and each change marks the data dirty.
 */
package com.prilevik.railwaysuntold_additions.contraption.sleep;

import com.simibubi.create.Create;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.trains.entity.Carriage;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;
import com.simibubi.create.content.trains.entity.Train;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Tracks player bindings to beds on moving trains.
 * Keeps each bound player's respawn point at the world position where the bed
 * currently is, based on the train carriage's current position.
 */
public class TrainBedRespawnTracker extends class_18 {

    /**
     * Key for this data in the level's data storage; get() loads it from there or creates an empty
     * tracker.
     */
    private static final String DATA_NAME = "railwaysuntold_train_bed_respawns";

    /** How often to update player respawn points (in ticks) */
    private static final int UPDATE_INTERVAL_TICKS = 20;

    public record TrainBedBinding(
        UUID trainId,
        int carriageIndex,
        class_2338 localBedPos
    ) {}

    /**
     * One binding per player UUID, so binding again replaces the earlier bed.
     */
    private final Map<UUID, TrainBedBinding> bindings = new HashMap<>();
    private final class_3218 level;
    private int tickCounter = 0;

    public TrainBedRespawnTracker(class_3218 level) {
        this.level = level;
    }

    public TrainBedRespawnTracker(class_3218 level, class_2487 tag) {
        this.level = level;
        load(tag);
    }

    public static TrainBedRespawnTracker get(class_3218 level) {
        // Returns the level's shared instance: it is loaded through load() when stored data
        // exists, and created empty otherwise.
        return level.method_17983().method_17924(
            tag -> new TrainBedRespawnTracker(level, tag),
            () -> new TrainBedRespawnTracker(level),
            DATA_NAME
        );
    }

    /**
     * Bind a player to a bed on a moving train.
     */
    public void bindPlayerToTrainBed(class_3222 player, AbstractContraptionEntity contraptionEntity, class_2338 localBedPos) {
        if (!(contraptionEntity instanceof CarriageContraptionEntity carriageEntity)) {
            return;
        }

        Carriage carriage = carriageEntity.getCarriage();
        if (carriage == null || carriage.train == null) {
            return;
        }

        Train train = carriage.train;
        // Only the index is saved. indexOf gives -1 when the carriage is not in the train's list,
        // and then the bind is skipped silently, like the other failed checks.
        int carriageIndex = train.carriages.indexOf(carriage);
        if (carriageIndex == -1) {
            return;
        }

        bindings.put(player.method_5667(), new TrainBedBinding(train.id, carriageIndex, localBedPos));
        // Marks the data dirty so the new binding is written on the next save.
        method_80();
    }

    /**
     * Remove a player's binding.
     */
    public void removeBinding(UUID playerId) {
        if (bindings.remove(playerId) != null) {
            method_80();
        }
    }

    /**
     * Check if a player has a train bed binding.
     */
    public boolean hasBinding(UUID playerId) {
        return bindings.containsKey(playerId);
    }

    /**
     * Tick handler - moves bound players' respawn points to their bed's current location.
     */
    public void tick() {
        tickCounter++;
        if (tickCounter < UPDATE_INTERVAL_TICKS) {
            return;
        }
        // The counter resets only on reaching the interval, so with 20 the work below runs on
        // calls 20, 40, 60 and so on.
        tickCounter = 0;

        if (bindings.isEmpty()) {
            return;
        }

        if (Create.RAILWAYS == null || Create.RAILWAYS.trains == null) {
            return;
        }

        // The explicit iterator lets stale bindings be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<UUID, TrainBedBinding>> it = bindings.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, TrainBedBinding> entry = it.next();
            UUID playerId = entry.getKey();
            TrainBedBinding binding = entry.getValue();

            class_3222 player = level.method_8503().method_3760().method_14602(playerId);
            // Offline players keep their binding; only a missing train, carriage or bed block
            // removes one.
            if (player == null) {
                continue;
            }

            Train train = Create.RAILWAYS.trains.get(binding.trainId());
            if (train == null) {
                it.remove();
                method_80();
                continue;
            }

            // A stale index is dropped, for example index 3 once the train has only 3 carriages.
            if (binding.carriageIndex() < 0 || binding.carriageIndex() >= train.carriages.size()) {
                it.remove();
                method_80();
                continue;
            }

            Carriage carriage = train.carriages.get(binding.carriageIndex());
            CarriageContraptionEntity entity = carriage.anyAvailableEntity();
            // With no loaded entity the bed's position is unknown, so this pass skips the player
            // until a later one.
            if (entity == null) {
                continue;
            }

            Contraption contraption = entity.getContraption();
            // Checks only that the contraption still has some block at the stored local position.
            if (!contraption.getBlocks().containsKey(binding.localBedPos())) {
                it.remove();
                method_80();
                continue;
            }

            // The local position becomes a world vector at partial tick 0, then is rounded down to
            // the block that contains it.
            class_243 globalPos = entity.toGlobalVector(class_243.method_24955(binding.localBedPos()), 0);
            class_2338 globalBedPos = class_2338.method_49638(globalPos);

            // Set the forced respawn point to the bed's current world position without a message
            player.method_26284(level.method_27983(), globalBedPos, 0.0F, true, false);
        }
    }

    private void load(class_2487 tag) {
        // 10 = compound tag type
        class_2499 list = tag.method_10554("bindings", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            UUID playerId = entry.method_25926("player");
            UUID trainId = entry.method_25926("train");
            int carriageIndex = entry.method_10550("carriage");
            class_2338 bedPos = class_2338.method_10092(entry.method_10537("bedPos"));
            bindings.put(playerId, new TrainBedBinding(trainId, carriageIndex, bedPos));
        }
    }

    @Override
    public class_2487 method_75(class_2487 tag) {
        class_2499 list = new class_2499();
        for (Map.Entry<UUID, TrainBedBinding> entry : bindings.entrySet()) {
            class_2487 bindingTag = new class_2487();
            bindingTag.method_25927("player", entry.getKey());
            bindingTag.method_25927("train", entry.getValue().trainId());
            bindingTag.method_10569("carriage", entry.getValue().carriageIndex());
            // The position is stored as a packed long, which load() unpacks with the matching
            // call.
            bindingTag.method_10544("bedPos", entry.getValue().localBedPos().method_10063());
            list.add(bindingTag);
        }
        tag.method_10566("bindings", list);
        return tag;
    }
}
