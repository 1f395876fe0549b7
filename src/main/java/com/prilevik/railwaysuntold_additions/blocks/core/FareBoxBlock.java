package com.prilevik.railwaysuntold_additions.blocks.core;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

/**
 * Block that takes coins on a train. It does nothing in the world; its use on a moving contraption
 * is handled by FareBoxMovingInteraction.
 */
public class FareBoxBlock extends class_2248 {

    /**
     * Passes the properties straight to the parent; the block overrides nothing.
     */
    public FareBoxBlock(class_4970.class_2251 properties) {
        super(properties);
    }
}
