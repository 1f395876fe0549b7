/*
 * Applies a speed and manual-mode choice sent from the cruise control menu. handle clamps the
 * speed to the range -1 to 1, then routes on the entity id: -1 updates a cruise control block
 * entity in the world, any other id rewrites the block's stored NBT inside that contraption.
 * Switching a train carriage's block to manual also disengages cruise control and resets the
 * train's throttle. Only non-manual updates send the player a percentage confirmation.
 */
package com.prilevik.railwaysuntold_additions.blocks.network;

import com.simibubi.create.Create;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;
import com.prilevik.railwaysuntold_additions.blocks.core.entity.CruiseControlBlockEntity;
import com.prilevik.railwaysuntold_additions.contraption.CruiseControlManager;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3499;

public class CruiseControlSetSpeedPacket {

    private final class_2338 blockPos;
    private final float speed;
    private final int contraptionEntityId;
    private final boolean manualMode;

    public CruiseControlSetSpeedPacket(class_2338 blockPos, float speed, int contraptionEntityId, boolean manualMode) {
        this.blockPos = blockPos;
        this.speed = speed;
        this.contraptionEntityId = contraptionEntityId;
        this.manualMode = manualMode;
    }

    /**
     * Field order here must match decode: position, float, int, boolean.
     */
    public static void encode(CruiseControlSetSpeedPacket packet, class_2540 buf) {
        buf.method_10807(packet.blockPos);
        buf.writeFloat(packet.speed);
        buf.writeInt(packet.contraptionEntityId);
        buf.writeBoolean(packet.manualMode);
    }

    public static CruiseControlSetSpeedPacket decode(class_2540 buf) {
        return new CruiseControlSetSpeedPacket(
            buf.method_10811(),
            buf.readFloat(),
            buf.readInt(),
            buf.readBoolean()
        );
    }

    public static void handle(class_3222 player, CruiseControlSetSpeedPacket packet) {
        // For example 1.7 becomes 1.0, -3 becomes -1.0, and 0.25 stays 0.25.
        float clamped = Math.max(-1.0f, Math.min(1.0f, packet.speed));

        // -1 is the value the world-link menu carries.
        if (packet.contraptionEntityId != -1) {
            handleContraption(player, packet, clamped);
        } else {
            handleInWorld(player, packet, clamped);
        }
    }

    private static void handleInWorld(class_3222 player, CruiseControlSetSpeedPacket packet, float clamped) {
        // If the block there is not a cruise control, nothing changes and no message is sent.
        var blockEntity = player.method_37908().method_8321(packet.blockPos);
        if (blockEntity instanceof CruiseControlBlockEntity cruiseEntity) {
            cruiseEntity.setConfiguredSpeed(clamped);
            cruiseEntity.setManualMode(packet.manualMode);

            if (!packet.manualMode) {
                sendConfirmation(player, clamped);
            }
        }
    }

    private static void handleContraption(class_3222 player, CruiseControlSetSpeedPacket packet, float clamped) {
        // The id is resolved in the player's own level; anything that is not a contraption entity
        // ends the handler.
        var entity = player.method_37908().method_8469(packet.contraptionEntityId);
        if (!(entity instanceof AbstractContraptionEntity contraptionEntity)) return;

        var contraption = contraptionEntity.getContraption();
        var info = contraption.getBlocks().get(packet.blockPos);
        if (info == null) return;

        // Update NBT on the contraption
        class_2487 nbt = info.comp_1343() != null ? info.comp_1343().method_10553() : new class_2487();
        // Only these two keys change; other keys in the block's NBT are carried over.
        nbt.method_10548("ConfiguredSpeed", clamped);
        nbt.method_10556("ManualMode", packet.manualMode);

        // The entry keeps its first two components and gains the new NBT, replacing the old entry
        // under the same position key.
        contraption.getBlocks().put(packet.blockPos, new class_3499.class_3501(
            info.comp_1341(),
            info.comp_1342(),
            nbt
        ));

        // If switching to manual mode, disengage cruise control
        if (packet.manualMode && contraptionEntity instanceof CarriageContraptionEntity cce) {
            // Cruise control is disengaged by train id, so it applies to the whole train, not just
            // this carriage.
            CruiseControlManager.disengage(cce.trainId);

            // Reset throttle
            if (Create.RAILWAYS != null && Create.RAILWAYS.trains != null) {
                var train = Create.RAILWAYS.trains.get(cce.trainId);
                if (train != null) {
                    // With cruise disengaged, the throttle is set to 1.0.
                    train.throttle = 1.0;
                }
            }
        }

        // Switching to manual mode sends no confirmation.
        if (!packet.manualMode) {
            sendConfirmation(player, clamped);
        }
    }

    private static void sendConfirmation(class_3222 player, float clamped) {
        // For example 0.355 gives 35.5, which rounds to 36, and -1.0 gives -100.
        int percent = Math.round(clamped * 100);
        player.method_7353(
            class_2561.method_43469("message.railwaysuntold_additions.cruise_control.speed_set", percent), true);
    }
}
