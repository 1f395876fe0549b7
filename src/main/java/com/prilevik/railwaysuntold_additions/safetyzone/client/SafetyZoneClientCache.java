package com.prilevik.railwaysuntold_additions.safetyzone.client;

import com.prilevik.railwaysuntold_additions.safetyzone.data.SafetyZoneData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2338;

/**
 * Client-side cache of safety zones synced from the server.
 */
public class SafetyZoneClientCache {

    /**
     * Record for cached zone data.
     */
    public record CachedZone(
            UUID zoneId,
            String name,
            class_2338 minCorner,
            class_2338 maxCorner,
            boolean visible
    ) {}

    // Cached zones list (thread-safe reads)
    private static final List<CachedZone> zones = new ArrayList<>();
    /**
     * Bumped on every packet so screens can spot a change by comparing one int. It resets to 0 on
     * clear(), so a screen holding an old version may see a match after reconnecting, and -1 is
     * kept as the "never read" value.
     */
    private static int version = 0;

    /**
     * Update cache from server packet data.
     */
    public static void updateFromPacket(List<SafetyZoneData> zoneDataList) {
        // The list is replaced wholesale under the lock, so readers never see a half-built list.
        // An empty packet leaves an empty cache but still bumps the version.
        synchronized (zones) {
            zones.clear();
            for (SafetyZoneData data : zoneDataList) {
                zones.add(new CachedZone(
                        data.zoneId(),
                        data.name(),
                        data.minCorner(),
                        data.maxCorner(),
                        data.visible()
                ));
            }
            version++;
        }
    }

    /**
     * Get current cache version (for change detection).
     */
    public static int getVersion() {
        synchronized (zones) {
            return version;
        }
    }

    /**
     * Get all cached zones.
     */
    public static List<CachedZone> getZones() {
        // Hands out a copy, so callers can iterate it while a later packet rewrites the cache.
        synchronized (zones) {
            return new ArrayList<>(zones);
        }
    }

    /**
     * Clear the cache (on disconnect).
     */
    public static void clear() {
        // Version goes back to 0, so the next packet after reconnecting starts again at 1.
        synchronized (zones) {
            zones.clear();
            version = 0;
        }
    }
}
