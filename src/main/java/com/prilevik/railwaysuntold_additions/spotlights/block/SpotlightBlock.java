/*
 * Defines a directional light block whose state holds a six-way FACING and a LIT flag, starting as
 * facing up and lit. Placement, rotation and mirroring change only FACING. An empty-handed use on
 * the server flips LIT and plays a sound. Each block gets a SpotlightBlockEntity that is ticked on
 * the client only, and getLensOffsets gives lens positions relative to the block.
 */
package com.prilevik.railwaysuntold_additions.spotlights.block;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class SpotlightBlock extends class_2248 implements class_2343 {
    public static final class_2753 FACING = class_2741.field_12525;
    public static final class_2746 LIT = class_2741.field_12548;

    public SpotlightBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11036).method_11657(LIT, true));
    }

    /**
     * Distance in blocks along the facing direction that getLensOffsets uses; overriding it moves
     * the single lens.
     */
    public double getLensOffsetAlongFacing() {
        return 0.55;
    }

    /**
     * Scales the facing unit vector by the offset, so facing east gives (0.55, 0, 0). The result
     * is an immutable one-element list.
     */
    public List<class_243> getLensOffsets(class_2680 state) {
        class_2350 facing = state.method_11654(FACING);
        class_243 forward = class_243.method_24954(facing.method_10163());
        return List.of(forward.method_1021(getLensOffsetAlongFacing()));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, LIT);
    }

    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Holding anything returns PASS and leaves the click to other handling.
        if (!player.method_5998(hand).method_7960()) {
            return class_1269.field_5811;
        }
        // Only the server changes state. Flag 3 updates neighbours and sends the change to
        // clients. The sound plays at pitch 0.7 when turning on and 0.5 when turning off.
        if (!level.method_8608()) {
            boolean nowLit = !state.method_11654(LIT);
            level.method_8652(pos, state.method_11657(LIT, nowLit), 3);
            level.method_8396(null, pos, class_3417.field_14962, class_3419.field_15245, 0.3F, nowLit ? 0.7F : 0.5F);
        }
        // This gives SUCCESS on the client and CONSUME on the server.
        return class_1269.method_29236(level.method_8608());
    }

    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        return this.method_9564().method_11657(FACING, ctx.method_7715().method_10153());
    }

    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SpotlightBlockEntity(pos, state);
    }

    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level,
                                                              class_2680 state, class_2591<T> type) {
        // The server gets no ticker, so clientTick is the only per-tick work.
        if (!level.method_8608()) {
            return null;
        }
        return (lvl, pos, st, be) -> {
            if (be instanceof SpotlightBlockEntity sbe) {
                sbe.clientTick();
            }
        };
    }
}
