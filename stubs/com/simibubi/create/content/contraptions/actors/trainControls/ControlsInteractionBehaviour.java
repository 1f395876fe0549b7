// Stand-in for Create's controls interaction: using the controls on a contraption takes control of it.
package com.simibubi.create.content.contraptions.actors.trainControls;

import com.simibubi.create.api.behaviour.interaction.MovingInteractionBehaviour;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_2338;

public class ControlsInteractionBehaviour extends MovingInteractionBehaviour {
    @Override
    public boolean handlePlayerInteraction(class_1657 player, class_1268 activeHand, class_2338 localPos,
                                           AbstractContraptionEntity contraptionEntity) {
        // Always takes control; Create toggles it instead.
        contraptionEntity.controllingPlayer = player.method_5667();
        return true;
    }
}
