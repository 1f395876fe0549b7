// Stand-in for Create's Contraption: the blocks a contraption carries, by local position.
package com.simibubi.create.content.contraptions;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2338;
import net.minecraft.class_3499;

public class Contraption {
    public AbstractContraptionEntity entity;
    protected final Map<class_2338, class_3499.class_3501> blocks = new HashMap<>();

    public Map<class_2338, class_3499.class_3501> getBlocks() {
        return blocks;
    }
}
