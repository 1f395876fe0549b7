// Stand-in for Create's TrackNodeLocation: a point of a track network in one dimension.
package com.simibubi.create.content.trains.graph;

import java.util.Objects;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_5321;

public class TrackNodeLocation {
    public final class_5321<class_1937> dimension;
    private final class_243 location;

    public TrackNodeLocation(class_243 location, class_5321<class_1937> dimension) {
        this.location = location;
        this.dimension = dimension;
    }

    public class_243 getLocation() {
        return location;
    }

    @Override
    public boolean equals(Object o) {
        // Exact vector equality; Create's class first rounds to half blocks, merging close points.
        return o instanceof TrackNodeLocation other && dimension == other.dimension && location.equals(other.location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dimension, location);
    }
}
