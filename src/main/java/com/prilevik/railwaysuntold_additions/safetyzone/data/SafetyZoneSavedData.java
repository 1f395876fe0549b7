package com.prilevik.railwaysuntold_additions.safetyzone.data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;

/**
 * Per-dimension saved data storage for SafetyZones.
 * Stores all safety zones for a single dimension in NBT format.
 */
public class SafetyZoneSavedData extends class_18 {

    /**
     * Saved under this name in each dimension's own data storage, so every dimension keeps a
     * separate zone list.
     */
    private static final String DATA_NAME = "railwaysuntold_safety_zones";
    private final List<SafetyZone> zones;

    /**
     * Create new empty data storage
     */
    public SafetyZoneSavedData() {
        this.zones = new ArrayList<>();
    }

    /**
     * Create data storage from existing NBT (called via factory)
     */
    private SafetyZoneSavedData(class_2487 tag) {
        this.zones = new ArrayList<>();

        // If "zones" is missing or not a list, the zone list stays empty and loading does not
        // fail.
        if (tag.method_10573("zones", 9)) { // 9 = ListTag type
            class_2499 zonesListTag = tag.method_10554("zones", 10); // 10 = CompoundTag type
            for (int i = 0; i < zonesListTag.size(); i++) {
                class_2487 zoneTag = zonesListTag.method_10602(i);
                SafetyZone zone = SafetyZone.fromNbt(zoneTag);
                zones.add(zone);
            }
        }
    }

    /**
     * Save data to NBT
     */
    @Override
    public class_2487 method_75(class_2487 tag) {
        class_2499 zonesListTag = new class_2499();

        for (SafetyZone zone : zones) {
            zonesListTag.add(zone.toNbt());
        }

        tag.method_10566("zones", zonesListTag);
        return tag;
    }

    /**
     * Get the SavedData instance for the given level, loading or creating as needed
     */
    public static SafetyZoneSavedData get(class_3218 level) {
        // The first factory rebuilds from a saved tag and the second starts empty. Repeat calls
        // for a level return the same cached instance, so edits made through it are the ones that
        // get saved.
        return level.method_17983().method_17924(
            SafetyZoneSavedData::new,  // factory for loading existing data
            SafetyZoneSavedData::new,  // factory for creating new data
            DATA_NAME
        );
    }

    /**
     * Add a new safety zone with auto-generated UUID
     * @param name The name for the safety zone
     * @param corner1 First corner of the zone
     * @param corner2 Second corner of the zone
     * @return The UUID of the newly created zone
     */
    public UUID addZone(String name, class_2338 corner1, class_2338 corner2) {
        UUID zoneId = UUID.randomUUID();
        SafetyZone zone = new SafetyZone(zoneId, name, corner1, corner2, true);
        zones.add(zone);
        // Marks the data dirty so the new zone is written on the next save; without this, the
        // change would not survive a restart.
        method_80();
        return zoneId;
    }

    /**
     * Remove a safety zone by UUID
     * @param zoneId The UUID of the zone to remove
     * @return true if a zone was removed, false if no matching zone was found
     */
    public boolean removeZone(UUID zoneId) {
        // Removes every zone with a matching id. Ids come from randomUUID, so in practice this
        // removes at most one.
        boolean removed = zones.removeIf(zone -> zone.getZoneId().equals(zoneId));
        if (removed) {
            method_80();
        }
        return removed;
    }

    /**
     * Toggle visibility of a safety zone by UUID
     * @param zoneId The UUID of the zone to toggle
     * @return The new visibility state, or null if zone not found
     */
    @Nullable
    public Boolean toggleZoneVisibility(UUID zoneId) {
        // Only the first matching zone is flipped and saved.
        for (SafetyZone zone : zones) {
            if (zone.getZoneId().equals(zoneId)) {
                zone.setVisible(!zone.isVisible());
                method_80();
                return zone.isVisible();
            }
        }
        return null;
    }

    /**
     * Get all safety zones in this dimension
     */
    public List<SafetyZone> getAllZones() {
        // This is a shallow copy. Callers cannot add or remove zones without going through the
        // dirty marking, but the SafetyZone objects in it are shared.
        return new ArrayList<>(zones);
    }

}
