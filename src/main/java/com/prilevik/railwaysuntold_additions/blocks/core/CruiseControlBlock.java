package com.prilevik.railwaysuntold_additions.blocks.core;

import com.simibubi.create.content.contraptions.actors.trainControls.ControlsBlock;
import com.prilevik.railwaysuntold_additions.blocks.core.entity.CruiseControlBlockEntity;
import com.prilevik.railwaysuntold_additions.blocks.gui.CruiseControlMenu;

import dev.architectury.registry.menu.MenuRegistry;

import javax.annotation.Nullable;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_747;

/**
 * Cruise Control block extending Create's ControlsBlock.
 *
 * <p><b>Interaction design:</b>
 * <ul>
 *   <li><b>Right-click with a Cruise Control Remote:</b> Link the remote to this block</li>
 *   <li><b>Shift + Right-click:</b> Open configuration GUI</li>
 *   <li><b>Other right-clicks:</b> Create's standard controls behavior</li>
 * </ul>
 *
 * @see CruiseControlBlockEntity
 */
public class CruiseControlBlock extends ControlsBlock implements class_2343 {

    public CruiseControlBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    /**
     * Open the cruise control GUI when the player shift-clicks.
     */
    private void openCruiseGui(class_1937 level, class_2338 pos, class_1657 player) {
        // GUI opening needs a server player to send the extended menu data.
        if (!(player instanceof class_3222 serverPlayer)) return;

        // Get current state for GUI sync
        class_2586 be = level.method_8321(pos);
        // Defaults (speed 0, manual off) are used when the block entity is missing or of another
        // type.
        float speed = 0;
        boolean manual = false;
        if (be instanceof CruiseControlBlockEntity cruiseEntity) {
            speed = cruiseEntity.getConfiguredSpeed();
            manual = cruiseEntity.isManualMode();
        }

        final float currentSpeed = speed;
        final boolean manualMode = manual;

        // Open GUI using Architectury - pass full state
        MenuRegistry.openExtendedMenu(serverPlayer,
                new class_747((containerId, playerInventory, p) ->
                        new CruiseControlMenu(containerId, playerInventory, pos, currentSpeed, -1, manualMode),
                        class_2561.method_43471("block.railwaysuntold_additions.cruise_control")),
                buf -> {
                    // This write order must match how the client-side menu reads the buffer:
                    // position, speed, -1, manual flag, then two false flags.
                    buf.method_10807(pos);
                    buf.writeFloat(currentSpeed);
                    buf.writeInt(-1);
                    buf.writeBoolean(manualMode);
                    buf.writeBoolean(false);
                    buf.writeBoolean(false);
                });
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        class_1799 heldStack = player.method_5998(hand);

        // Remote binding takes priority over everything else
        if (!player.method_5715() && heldStack.method_7909() instanceof CruiseControlRemoteItem) {
            if (!level.method_8608()) {
                CruiseControlRemoteItem.linkToWorld(heldStack, pos, level);
                player.method_7353(class_2561.method_43471(
                        "message.railwaysuntold_additions.cruise_control_remote.linked"), true);
            }
            // The client gets SUCCESS and the server CONSUME, so the hand swing plays only once.
            return class_1269.method_29236(level.method_8608());
        }

        // Shift+right-click -> open GUI (takes priority over Create's controls)
        if (player.method_5715()) {
            if (!level.method_8608()) {
                openCruiseGui(level, pos, player);
            }
            return class_1269.method_29236(level.method_8608());
        }

        // Other cases: use Create's standard controls behavior
        return super.method_9534(state, level, pos, player, hand, hitResult);
    }

    @Override
    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CruiseControlBlockEntity(pos, state);
    }
}
