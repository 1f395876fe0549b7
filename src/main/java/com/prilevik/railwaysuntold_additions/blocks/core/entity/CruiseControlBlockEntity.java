/*
 * Menu data leaves this entity two ways. createMenu builds the CruiseControlMenu directly, and
 * saveExtraData writes the same values in the order the menu's buffer constructor reads them. Both
 * pass -1 as the contraption id, so a menu opened from the block reports that it is not on a
 * contraption.
 */
package com.prilevik.railwaysuntold_additions.blocks.core.entity;

import com.prilevik.railwaysuntold_additions.blocks.gui.CruiseControlMenu;
import com.prilevik.railwaysuntold_additions.registry.ModBlockEntities;

import dev.architectury.registry.menu.ExtendedMenuProvider;

import javax.annotation.Nullable;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * Block entity for Cruise Control block.
 * Stores the configured speed and manual mode flag.
 * Implements ExtendedMenuProvider for GUI support.
 */
public class CruiseControlBlockEntity extends class_2586 implements ExtendedMenuProvider {

    private float configuredSpeed = 0.0f;

    private boolean manualMode = false;

    public CruiseControlBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.CRUISE_CONTROL.get(), pos, state);
    }

    public float getConfiguredSpeed() {
        return configuredSpeed;
    }

    public void setConfiguredSpeed(float speed) {
        // Clamps to the range -1 to 1, so 1.5 is stored as 1.0 and -2 as -1.0, then calls
        // method_5431 as setManualMode also does after each change.
        this.configuredSpeed = Math.max(-1.0f, Math.min(1.0f, speed));
        method_5431();
    }

    public boolean isManualMode() {
        return manualMode;
    }

    public void setManualMode(boolean manualMode) {
        this.manualMode = manualMode;
        method_5431();
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        tag.method_10548("ConfiguredSpeed", configuredSpeed);
        tag.method_10556("ManualMode", manualMode);
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        // Loaded values are not clamped; a stored speed outside -1 to 1 is kept until the next
        // setConfiguredSpeed call.
        configuredSpeed = tag.method_10583("ConfiguredSpeed");
        manualMode = tag.method_10577("ManualMode");
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.railwaysuntold_additions.cruise_control");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int containerId, class_1661 playerInventory, class_1657 player) {
        return new CruiseControlMenu(containerId, playerInventory, this.field_11867, configuredSpeed, -1, manualMode);
    }

    @Override
    public void saveExtraData(class_2540 buf) {
        // Write order must match CruiseControlMenu's buffer constructor: position, speed,
        // contraption id, manual mode, opened-from-remote, stop-when-off-train. The last two are
        // always false here.
        buf.method_10807(this.field_11867);
        buf.writeFloat(configuredSpeed);
        buf.writeInt(-1);
        buf.writeBoolean(manualMode);
        buf.writeBoolean(false);
        buf.writeBoolean(false);
    }
}
