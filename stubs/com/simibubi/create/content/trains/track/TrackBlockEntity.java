// Stand-in for Create's track block entity: its curved connections, with fake track blocks along each curve.
package com.simibubi.create.content.trains.track;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.foundation.utility.Pair;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3532;

public class TrackBlockEntity extends class_2586 {
    /** Curves from this track, by the position of the track at their other end. */
    public final Map<class_2338, BezierConnection> connections = new HashMap<>();

    public TrackBlockEntity(class_2338 pos, class_2680 state) {
        super(AllBlocks.TRACK_ENTITY, pos, state);
    }

    public void addConnection(BezierConnection connection) {
        connections.put(connection.bePositions.getSecond(), connection);
        manageFakeTracksAlong(connection, false);
    }

    public void removeConnection(class_2338 target) {
        BezierConnection connection = connections.remove(target);
        if (connection != null)
            manageFakeTracksAlong(connection, true);
    }

    /** Lays (or removes) a fake track in each column the curve crosses, one above its floored height. */
    public void manageFakeTracksAlong(BezierConnection bc, boolean remove) {
        class_1937 world = getWorld();
        if (world == null)
            return;
        class_2338 origin = bc.bePositions.getFirst();
        for (Map.Entry<Pair<Integer, Integer>, Double> e : bc.rasterise().entrySet()) {
            class_2338 pos = new class_2338(e.getKey().getFirst(), class_3532.method_15357(e.getValue()), e.getKey().getSecond())
                    .method_10081(origin).method_10086(1);
            class_2680 present = world.method_8320(pos);
            if (remove && present.method_26204() instanceof FakeTrackBlock)
                world.setBlockState(pos, class_2246.field_10124.method_9564());
            else if (!remove && present.method_45474())
                world.setBlockState(pos, AllBlocks.FAKE_TRACK.method_9564());
        }
    }
}
