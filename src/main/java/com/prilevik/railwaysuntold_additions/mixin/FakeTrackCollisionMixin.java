package com.prilevik.railwaysuntold_additions.mixin;

import com.simibubi.create.content.trains.track.FakeTrackBlock;
import com.prilevik.railwaysuntold_additions.RailwaysUntoldConfig;
import com.prilevik.railwaysuntold_additions.util.BezierCollisionCache;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Gives the fake track blocks that Create lays along a curve the height cached for their position
 * by {@link BezierCollisionCache}. Create's fake track takes its empty collision from its block
 * settings and declares no collision shape of its own, so the override is declared here. With the
 * config off, the settings' empty shape stands.
 */
@Mixin(FakeTrackBlock.class)
public abstract class FakeTrackCollisionMixin extends class_2248 {

    /**
     * Exists only so the class compiles against its superclass; its body adds nothing.
     */
    protected FakeTrackCollisionMixin(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * The override lands on FakeTrackBlock itself, so super reaches the empty shape from the block
     * settings.
     */
    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // The config is read on every call, so switching it takes effect without a reload.
        if (!RailwaysUntoldConfig.isSolidTrackCollisionEnabled()) return super.method_9549(state, level, pos, context);
        // The state and context are ignored, so every entity gets the same shape at a given
        // position.
        return BezierCollisionCache.get(pos);
    }
}
