/*
 * Menu shared by server and client for the track location connector, holding only the connector's
 * block position so the screen can name that block in the packet it sends. It has no slots, so
 * there is nothing to move between inventories.
 */
package com.prilevik.railwaysuntold_additions.blocks.gui;

import com.prilevik.railwaysuntold_additions.registry.ModMenuTypes;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;

/**
 * Menu without slots that carries the connector's position to the screen.
 */
public class TrackLocationConnectorMenu extends class_1703 {
    /**
     * Both sides end up with the same position: the server passes it in directly, and the client
     * reads it from the opening buffer.
     */
    private final class_2338 blockPos;

    public TrackLocationConnectorMenu(int containerId, class_1661 playerInventory, class_2338 blockPos) {
        super(ModMenuTypes.TRACK_LOCATION_CONNECTOR.get(), containerId);
        this.blockPos = blockPos;
    }

    /**
     * Reads exactly what TrackLocationConnectorBlockEntity.saveExtraData writes: the block
     * position.
     */
    public TrackLocationConnectorMenu(int containerId, class_1661 playerInventory, class_2540 extraData) {
        this(containerId, playerInventory, extraData.method_10811());
    }

    public class_2338 getBlockPos() {
        return blockPos;
    }

    /**
     * With no slots, a shift-click never moves anything, and the empty stack tells the caller to
     * stop.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    /**
     * The menu stays valid however far the player walks, since no distance check is made.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}
