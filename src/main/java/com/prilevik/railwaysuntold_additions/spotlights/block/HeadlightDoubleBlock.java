package com.prilevik.railwaysuntold_additions.spotlights.block;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_156;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * Double-unit headlight: a tall face box (1-15) with two stacked bulbs (top + bottom). Same behavior
 * as {@link HeadlightBlock}; differs geometrically — taller base and lenses offset vertically.
 */
public class HeadlightDoubleBlock extends HeadlightBlock {

    private static final Map<class_2350, class_265> SHAPES = class_156.method_654(new EnumMap<>(class_2350.class), m -> {
        // Side plates are 6 wide and 14 tall (1-15). For UP and DOWN, the long side runs along Z
        // instead, matching the +Z/-Z up axis used for the bulbs.
        m.put(class_2350.field_11043, class_2248.method_9541(5, 1,  15, 11, 15, 16));
        m.put(class_2350.field_11035, class_2248.method_9541(5, 1,   0, 11, 15,  1));
        m.put(class_2350.field_11034, class_2248.method_9541(0, 1,   5,  1, 15, 11));
        m.put(class_2350.field_11039, class_2248.method_9541(15, 1,  5, 16, 15, 11));
        m.put(class_2350.field_11036, class_2248.method_9541(5, 0,   1, 11,  1, 15));
        m.put(class_2350.field_11033, class_2248.method_9541(5, 15,  1, 11, 16, 15));
    });

    /** Half-distance between the two lens centers along the block's local-up axis (in blocks). */
    private static final double BULB_SEPARATION = 0.25;

    public HeadlightDoubleBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Same FACING-only lookup as the single headlight, with the taller plates.
        return SHAPES.get(state.method_11654(FACING));
    }

    // --- Bulb geometry: two offsets along the local-up axis of facing. ----------------------------

    /** Up-axis vector in world coords for a given facing — perpendicular to the facing's normal.
     *  UP→up=+Z, DOWN→up=-Z, sides→up=+Y. */
    private static class_243 verticalForFacing(class_2350 facing) {
        return switch (facing) {
            // This axis must follow the long side of the plate in SHAPES, or the two bulbs would
            // be spread across the short side.
            case field_11036 -> new class_243(0, 0, 1);
            case field_11033 -> new class_243(0, 0, -1);
            default -> new class_243(0, 1, 0);
        };
    }

    @Override
    public List<class_243> getLensOffsets(class_2680 state) {
        class_2350 facing = state.method_11654(FACING);
        // Unit normal of the facing, e.g. NORTH gives (0,0,-1).
        class_243 forward = class_243.method_24954(facing.method_10163());
        class_243 vertical = verticalForFacing(facing);
        // Uses the inherited -0.48, so changing getLensOffsetAlongFacing moves both bulbs. Example
        // for NORTH: base (0,0,0.48), giving lenses (0,-0.25,0.48) and (0,0.25,0.48).
        class_243 base = forward.method_1021(getLensOffsetAlongFacing());
        // Bottom bulb first (offset by -vertical*S), top bulb second (+vertical*S).
        return List.of(
            base.method_1019(vertical.method_1021(-BULB_SEPARATION)),
            base.method_1019(vertical.method_1021(BULB_SEPARATION))
        );
    }
}
