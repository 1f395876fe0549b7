// Stand-in for the railwaysuntold mod's track-avoidance API: keeps the providers and asks their zones.
package com.prilevik.railwaysuntold.worldgen.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

public final class TrackAvoidanceApi {
    public interface AvoidanceProvider {
        List<AvoidanceZone> getAvoidanceZones(class_3218 level);
    }

    public static final List<AvoidanceProvider> PROVIDERS = new CopyOnWriteArrayList<>();

    private TrackAvoidanceApi() {}

    public static void registerProvider(AvoidanceProvider provider) {
        PROVIDERS.add(provider);
    }

    /** True when any provider's zone in this level holds the position. */
    public static boolean isAvoided(class_3218 level, class_2338 pos) {
        for (AvoidanceProvider provider : PROVIDERS) {
            for (AvoidanceZone zone : provider.getAvoidanceZones(level)) {
                if (zone.contains(pos)) return true;
            }
        }
        return false;
    }
}
