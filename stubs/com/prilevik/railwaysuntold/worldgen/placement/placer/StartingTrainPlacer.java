// Stand-in for the railwaysuntold mod's starting track placer: lays one Create track block along the direction.
package com.prilevik.railwaysuntold.worldgen.placement.placer;

import com.prilevik.railwaysuntold.worldgen.api.TrackAvoidanceApi;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.trains.track.TrackBlock;
import com.simibubi.create.content.trains.track.TrackShape;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;

public final class StartingTrainPlacer {
    private StartingTrainPlacer() {}

    /** Nothing is laid where a registered avoidance zone holds the position. */
    public static void placeInitialTrack(class_3218 level, class_2338 pos, class_2350 direction) {
        if (TrackAvoidanceApi.isAvoided(level, pos)) return;
        TrackShape shape = direction.method_10163().method_10263() != 0 ? TrackShape.XO : TrackShape.ZO;
        level.method_8652(pos, AllBlocks.TRACK.method_9564().method_11657(TrackBlock.SHAPE, shape), 3);
    }
}
