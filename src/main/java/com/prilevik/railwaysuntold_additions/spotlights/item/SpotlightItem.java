/*
 * A plain item type whose constructor passes its properties unchanged to the base item.
 */
package com.prilevik.railwaysuntold_additions.spotlights.item;

import net.minecraft.class_1792;

public class SpotlightItem extends class_1792 {
    public SpotlightItem(class_1792.class_1793 properties) {
        super(properties);
    }
}
