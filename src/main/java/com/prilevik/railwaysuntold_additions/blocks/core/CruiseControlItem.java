package com.prilevik.railwaysuntold_additions.blocks.core;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;

/**
 * Item form of the cruise control block; it places the block like any block item.
 */
public class CruiseControlItem extends class_1747 {

    /**
     * Passes the block and properties straight to the parent; this class adds no behaviour of its
     * own.
     */
    public CruiseControlItem(class_2248 block, class_1792.class_1793 properties) {
        super(block, properties);
    }
}
