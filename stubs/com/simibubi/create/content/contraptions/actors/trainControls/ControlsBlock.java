// Stand-in for Create's train controls block; placed in the world it uses the plain block behaviour.
package com.simibubi.create.content.contraptions.actors.trainControls;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

public class ControlsBlock extends class_2248 {
    public ControlsBlock(class_4970.class_2251 settings) {
        super(settings);
    }
}
