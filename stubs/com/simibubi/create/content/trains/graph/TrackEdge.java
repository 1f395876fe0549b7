// Stand-in for Create's TrackEdge: the track from one node to another, straight or along a curve.
package com.simibubi.create.content.trains.graph;

import com.simibubi.create.content.trains.track.BezierConnection;

import net.minecraft.class_243;

public class TrackEdge {
    public final TrackNode node1;
    public final TrackNode node2;
    private final BezierConnection turn;
    /** True when the edge runs along its curve from the curve's second end to its first. */
    private final boolean reversed;

    public TrackEdge(TrackNode node1, TrackNode node2, BezierConnection turn, boolean reversed) {
        this.node1 = node1;
        this.node2 = node2;
        this.turn = turn;
        this.reversed = reversed;
    }

    /** World position at t (0 = node1, 1 = node2). */
    public class_243 getPosition(TrackGraph graph, double t) {
        if (turn != null)
            return turn.getPosition(reversed ? 1 - t : t);
        class_243 a = node1.getLocation().getLocation(), b = node2.getLocation().getLocation();
        return a.method_1021(1 - t).method_1019(b.method_1021(t));
    }

    public BezierConnection getTurn() {
        return turn;
    }

    public double getLength() {
        if (turn != null)
            return turn.getLength();
        class_243 a = node1.getLocation().getLocation(), b = node2.getLocation().getLocation();
        return Math.sqrt(Math.pow(a.field_1352 - b.field_1352, 2) + Math.pow(a.field_1351 - b.field_1351, 2)
                + Math.pow(a.field_1350 - b.field_1350, 2));
    }

    public boolean isInterDimensional() {
        return node1.getLocation().dimension != node2.getLocation().dimension;
    }
}
