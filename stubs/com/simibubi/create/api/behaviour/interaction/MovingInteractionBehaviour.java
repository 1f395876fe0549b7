// Stand-in for Create's MovingInteractionBehaviour: what a block on a moving contraption does when used.
package com.simibubi.create.api.behaviour.interaction;

import com.simibubi.create.api.registry.SimpleRegistry;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3499;

public abstract class MovingInteractionBehaviour {
    public static final SimpleRegistry<class_2248, MovingInteractionBehaviour> REGISTRY = new SimpleRegistry<>();

    public abstract boolean handlePlayerInteraction(class_1657 player, class_1268 activeHand, class_2338 localPos,
                                                    AbstractContraptionEntity contraptionEntity);

    /** Replaces the contraption's block at localPos. */
    protected void setContraptionBlockData(AbstractContraptionEntity contraptionEntity, class_2338 localPos,
                                           class_3499.class_3501 info) {
        // Writes the block map directly on either side, whereas Create's version does nothing on
        // the client and sends the change to clients.
        contraptionEntity.getContraption().getBlocks().put(localPos, info);
    }
}
