/*
 * Holds a fixed snapshot of a cruise control's state for the screen: block position, speed,
 * contraption entity id, manual mode and two remote-use flags, none of which change after
 * construction. It is built either from explicit values or from the extra-data buffer. No slots
 * are added, so method_7601 always returns field_8037.
 */
package com.prilevik.railwaysuntold_additions.blocks.gui;

import com.prilevik.railwaysuntold_additions.registry.ModMenuTypes;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;

public class CruiseControlMenu extends class_1703 {
    private final class_2338 blockPos;
    private final float currentSpeed;
    /**
     * -1 means the menu is not tied to a contraption entity, as isOnContraption checks.
     */
    private final int contraptionEntityId;
    private final boolean manualMode;
    private final boolean openedFromRemote;
    private final boolean stopWhenOffTrain;

    public CruiseControlMenu(int containerId, class_1661 playerInventory, class_2338 blockPos, float currentSpeed, int contraptionEntityId, boolean manualMode) {
        // This form sets opened-from-remote and stop-when-off-train to false;
        // CruiseControlBlockEntity.createMenu uses it.
        this(containerId, playerInventory, blockPos, currentSpeed, contraptionEntityId, manualMode, false, false);
    }

    public CruiseControlMenu(int containerId, class_1661 playerInventory, class_2338 blockPos, float currentSpeed, int contraptionEntityId, boolean manualMode, boolean openedFromRemote, boolean stopWhenOffTrain) {
        super(ModMenuTypes.CRUISE_CONTROL.get(), containerId);
        this.blockPos = blockPos;
        this.currentSpeed = currentSpeed;
        this.contraptionEntityId = contraptionEntityId;
        this.manualMode = manualMode;
        this.openedFromRemote = openedFromRemote;
        this.stopWhenOffTrain = stopWhenOffTrain;
    }

    public CruiseControlMenu(int containerId, class_1661 playerInventory, class_2540 extraData) {
        // Java evaluates arguments left to right, so the buffer is read as position, float, int
        // and three booleans, the order CruiseControlBlockEntity.saveExtraData writes them.
        this(containerId, playerInventory, extraData.method_10811(), extraData.readFloat(), extraData.readInt(), extraData.readBoolean(), extraData.readBoolean(), extraData.readBoolean());
    }

    public class_2338 getBlockPos() {
        return blockPos;
    }

    public float getCurrentSpeed() {
        return currentSpeed;
    }

    public int getContraptionEntityId() {
        return contraptionEntityId;
    }

    public boolean isManualMode() {
        return manualMode;
    }

    public boolean isOnContraption() {
        return contraptionEntityId != -1;
    }

    public boolean isOpenedFromRemote() {
        return openedFromRemote;
    }

    public boolean isStopWhenOffTrain() {
        return stopWhenOffTrain;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}
