/*
 * Gives the large headlight a thin plate-shaped outline that turns with the block's FACING, taking
 * all other behaviour from HeadlightBlock. Shapes for all six directions are built once into a
 * static map, and each call only looks one up.
 */
package com.prilevik.railwaysuntold_additions.spotlights.block;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_156;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class HeadlightLargeBlock extends HeadlightBlock {

    /**
     * Each box is 14 by 14 pixels across and 2 pixels thick, set flush with the face opposite
     * FACING. For north it spans z 14 to 16, the south edge; for up it spans y 0 to 2, the bottom.
     */
    private static final Map<class_2350, class_265> SHAPES = class_156.method_654(
            new EnumMap<>(class_2350.class), m -> {
        m.put(class_2350.field_11043, class_2248.method_9541(1, 1, 14, 15, 15, 16));
        m.put(class_2350.field_11035, class_2248.method_9541(1, 1,  0, 15, 15,  2));
        m.put(class_2350.field_11034, class_2248.method_9541(0, 1,  1,  2, 15, 15));
        m.put(class_2350.field_11039, class_2248.method_9541(14, 1, 1, 16, 15, 15));
        m.put(class_2350.field_11036, class_2248.method_9541(1, 0,  1, 15,  2, 15));
        m.put(class_2350.field_11033, class_2248.method_9541(1, 14, 1, 15, 16, 15));
    });

    public HeadlightLargeBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Returns the shared prebuilt shape rather than building a new one on every outline query.
        return SHAPES.get(state.method_11654(FACING));
    }
}
