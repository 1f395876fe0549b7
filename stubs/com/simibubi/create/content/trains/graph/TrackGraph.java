// Stand-in for Create's TrackGraph: nodes by location and the edges between them.
package com.simibubi.create.content.trains.graph;

import com.simibubi.create.content.trains.track.BezierConnection;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class TrackGraph {
    private final Map<TrackNodeLocation, TrackNode> nodes = new LinkedHashMap<>();
    private final Map<TrackNode, Map<TrackNode, TrackEdge>> connections = new HashMap<>();

    public Set<TrackNodeLocation> getNodes() {
        return nodes.keySet();
    }

    public TrackNode locateNode(TrackNodeLocation location) {
        return nodes.get(location);
    }

    public Map<TrackNode, TrackEdge> getConnectionsFrom(TrackNode node) {
        return connections.getOrDefault(node, Map.of());
    }

    /** The node at the location, made when absent. */
    public TrackNode addNode(TrackNodeLocation location) {
        return nodes.computeIfAbsent(location, TrackNode::new);
    }

    /** Joins two nodes both ways; turn (null for straight track) runs from a to b. */
    public void connectNodes(TrackNode a, TrackNode b, BezierConnection turn) {
        connections.computeIfAbsent(a, n -> new LinkedHashMap<>()).put(b, new TrackEdge(a, b, turn, false));
        connections.computeIfAbsent(b, n -> new LinkedHashMap<>()).put(a, new TrackEdge(b, a, turn, true));
    }
}
