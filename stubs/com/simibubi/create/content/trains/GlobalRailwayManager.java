// Stand-in for Create's GlobalRailwayManager: the trains and track networks of one side, by id.
package com.simibubi.create.content.trains;

import com.simibubi.create.content.trains.entity.Train;
import com.simibubi.create.content.trains.graph.TrackGraph;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GlobalRailwayManager {
    public final Map<UUID, Train> trains = new HashMap<>();
    public final Map<UUID, TrackGraph> trackNetworks = new HashMap<>();
}
