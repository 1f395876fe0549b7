package com.prilevik.railwaysuntold_additions.spotlights.block;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_156;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * Headlight: a {@link SpotlightBlock} with a slimmer face box (5-11) so it reads as a lamp set flush
 * against the surface it is mounted on.
 */
public class HeadlightBlock extends SpotlightBlock {

    /** Slim face plate (5-11 px band). */
    private static final Map<class_2350, class_265> SHAPES = class_156.method_654(new EnumMap<>(class_2350.class), m -> {
        // Coordinates are in pixels (0-16). Each plate is 6x6 and 1 deep, placed on the side
        // opposite FACING, against the clicked block. For NORTH it sits at z 15-16.
        m.put(class_2350.field_11043, class_2248.method_9541(5, 5,  15, 11, 11, 16));
        m.put(class_2350.field_11035, class_2248.method_9541(5, 5,   0, 11, 11,  1));
        m.put(class_2350.field_11034, class_2248.method_9541(0, 5,   5,  1, 11, 11));
        m.put(class_2350.field_11039, class_2248.method_9541(15, 5,  5, 16, 11, 11));
        m.put(class_2350.field_11036, class_2248.method_9541(5, 0,   5, 11,  1, 11));
        m.put(class_2350.field_11033, class_2248.method_9541(5, 15,  5, 11, 16, 11));
    });

    public HeadlightBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    /** Headlights face the clicked face, so they can be mounted on any surface. */
    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The clicked face becomes FACING, so the lamp points away from the surface it was placed
        // on. Other properties keep the default state values.
        return this.method_9564().method_11657(FACING, ctx.method_8038());
    }

    /**
     * Headlights sit flush against their mount, so the lens is pulled back along the facing.
     */
    @Override
    public double getLensOffsetAlongFacing() { return -0.48; }

    /**
     * The outline depends only on FACING. All six directions are mapped, so the lookup never
     * returns null.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPES.get(state.method_11654(FACING));
    }
}
