// Stand-in for Create's track block: a block with a SHAPE property, holding a TrackBlockEntity.
package com.simibubi.create.content.trains.track;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class TrackBlock extends class_2248 implements class_2343 {
    public static final class_2754<TrackShape> SHAPE = class_2754.of("shape", TrackShape.class);
    private static final class_265 FLAT = class_2248.method_9541(0, 0, 0, 16, 2, 16);

    public TrackBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(SHAPE, TrackShape.ZO));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Only SHAPE is registered; Create's track block also carries HAS_BE and WATERLOGGED
        // properties.
        builder.method_11667(SHAPE);
    }

    /** The track's own collision: a thin plate. */
    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return FLAT;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TrackBlockEntity(pos, state);
    }
}
