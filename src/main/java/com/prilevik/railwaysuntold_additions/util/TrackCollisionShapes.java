/*
 * Maps a Create track block's SHAPE to a collision shape, so that sloped track gets a staircase
 * instead of one box. Each of the four ascending shapes joins four full-width steps, each 4 pixels
 * high and 4 deep, climbing one step per quarter block. Every other track shape falls back to a
 * flat 4-pixel slab.
 */
package com.prilevik.railwaysuntold_additions.util;

import com.simibubi.create.content.trains.track.TrackBlock;
import com.simibubi.create.content.trains.track.TrackShape;

import net.minecraft.class_2248;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;

public class TrackCollisionShapes {

    private static final class_265 FLAT = class_2248.method_9541(0, 0, 0, 16, 4, 16);

    /**
     * This shape rises toward north. The lowest step lies at z 12 to 16, and the highest, which
     * reaches y 16, lies at z 0 to 4.
     */
    private static final class_265 ASCENDING_NORTH = class_259.method_17786(
            class_2248.method_9541(0,  0, 12, 16,  4, 16),
            class_2248.method_9541(0,  4,  8, 16,  8, 12),
            class_2248.method_9541(0,  8,  4, 16, 12,  8),
            class_2248.method_9541(0, 12,  0, 16, 16,  4)
    );

    private static final class_265 ASCENDING_SOUTH = class_259.method_17786(
            class_2248.method_9541(0,  0,  0, 16,  4,  4),
            class_2248.method_9541(0,  4,  4, 16,  8,  8),
            class_2248.method_9541(0,  8,  8, 16, 12, 12),
            class_2248.method_9541(0, 12, 12, 16, 16, 16)
    );

    private static final class_265 ASCENDING_EAST = class_259.method_17786(
            class_2248.method_9541( 0,  0, 0,  4,  4, 16),
            class_2248.method_9541( 4,  4, 0,  8,  8, 16),
            class_2248.method_9541( 8,  8, 0, 12, 12, 16),
            class_2248.method_9541(12, 12, 0, 16, 16, 16)
    );

    private static final class_265 ASCENDING_WEST = class_259.method_17786(
            class_2248.method_9541(12,  0, 0, 16,  4, 16),
            class_2248.method_9541( 8,  4, 0, 12,  8, 16),
            class_2248.method_9541( 4,  8, 0,  8, 12, 16),
            class_2248.method_9541( 0, 12, 0,  4, 16, 16)
    );

    /**
     * Any value other than AN, AS, AE and AW reaches the default branch and gets FLAT.
     */
    public static class_265 getCollisionShape(class_2680 state) {
        TrackShape shape = state.method_11654(TrackBlock.SHAPE);
        return switch (shape) {
            case AN -> ASCENDING_NORTH;
            case AS -> ASCENDING_SOUTH;
            case AE -> ASCENDING_EAST;
            case AW -> ASCENDING_WEST;
            default -> FLAT;
        };
    }
}
