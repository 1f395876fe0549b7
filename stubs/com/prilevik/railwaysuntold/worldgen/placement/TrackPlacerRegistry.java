// Stand-in for the railwaysuntold mod's registry of track orchestrators, one per level.
package com.prilevik.railwaysuntold.worldgen.placement;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_3218;

public final class TrackPlacerRegistry {
    private static final Map<class_3218, TrackExpansionOrchestrator> ORCHESTRATORS = new WeakHashMap<>();

    private TrackPlacerRegistry() {}

    public static synchronized TrackExpansionOrchestrator get(class_3218 level) {
        return ORCHESTRATORS.get(level);
    }

    public static synchronized void register(class_3218 level, TrackExpansionOrchestrator orchestrator) {
        ORCHESTRATORS.put(level, orchestrator);
    }
}
