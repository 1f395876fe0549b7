// Stand-in for the railwaysuntold mod's village assignment tracker: keeps the heads handed to it for village targets.
package com.prilevik.railwaysuntold.worldgen.village;

import com.prilevik.railwaysuntold.worldgen.head.TrackExpansionHead;

import java.util.ArrayList;
import java.util.List;

public class VillageAssignmentTracker {
    public final List<TrackExpansionHead> trackedHeads = new ArrayList<>();

    public void track(TrackExpansionHead head) {
        trackedHeads.add(head);
    }
}
