/*
 * Opens a menu when a player uses a workstation block carried on a contraption. The menu comes
 * from the MenuFactory given at construction. That factory gets a ContraptionContainerLevelAccess
 * built from the contraption entity and the block's local position, in place of a fixed world
 * position.
 */
package com.prilevik.railwaysuntold_additions.contraption.interaction;

import com.simibubi.create.api.behaviour.interaction.MovingInteractionBehaviour;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3914;
import net.minecraft.class_747;

public class WorkstationMovingInteraction extends MovingInteractionBehaviour {

    private final MenuFactory menuFactory;
    private final class_2561 title;

    public WorkstationMovingInteraction(MenuFactory menuFactory, class_2561 title) {
        this.menuFactory = menuFactory;
        this.title = title;
    }

    @Override
    public boolean handlePlayerInteraction(class_1657 player, class_1268 activeHand,
                                           class_2338 localPos, AbstractContraptionEntity contraptionEntity) {
        // On the client the click counts as handled and nothing opens; only the server opens the
        // menu.
        if (player.method_37908().method_8608())
            return true;

        if (player instanceof class_3222 serverPlayer) {
            class_3914 access = new ContraptionContainerLevelAccess(contraptionEntity, localPos);

            serverPlayer.method_17355(new class_747(
                    (containerId, playerInventory, p) -> menuFactory.create(containerId, playerInventory, access),
                    title));
            return true;
        }
        return false;
    }

    @FunctionalInterface
    public interface MenuFactory {
        /**
         * Called on the server each time the menu opens, with the container id and player
         * inventory that the menu provider passes in.
         */
        class_1703 create(int containerId,
                          class_1661 playerInventory, class_3914 access);
    }
}
