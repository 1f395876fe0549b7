package com.prilevik.railwaysuntold_additions.safetyzone.network;

import com.prilevik.railwaysuntold_additions.safetyzone.data.SafetyZone;
import com.prilevik.railwaysuntold_additions.safetyzone.data.SafetyZoneData;
import com.prilevik.railwaysuntold_additions.safetyzone.data.SafetyZoneSavedData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_3218;

/**
 * Server-to-client packet for syncing SafetyZone data.
 * Sent from server to clients to sync the zones of a dimension.
 */
public class SyncSafetyZonesPacket {

    private final List<SafetyZoneData> zones;

    public SyncSafetyZonesPacket(List<SafetyZoneData> zones) {
        // The list is kept as given, not copied. From fromSavedData it is unmodifiable; from
        // decode it is an ArrayList.
        this.zones = zones;
    }

    /**
     * Create a sync packet from server-side SavedData
     * @param level The server level to sync from
     * @return A packet containing all zones in the dimension
     */
    public static SyncSafetyZonesPacket fromSavedData(class_3218 level) {
        SafetyZoneSavedData savedData = SafetyZoneSavedData.get(level);
        List<SafetyZone> zones = savedData.getAllZones();
        // Takes a snapshot of the zones at build time. Each zone is reduced to the five fields
        // clients need. toList gives an unmodifiable list.
        List<SafetyZoneData> zoneDataList = zones.stream()
            .map(zone -> new SafetyZoneData(
                zone.getZoneId(),
                zone.getName(),
                zone.getMinCorner(),
                zone.getMaxCorner(),
                zone.isVisible()
            ))
            .toList();
        return new SyncSafetyZonesPacket(zoneDataList);
    }

    public List<SafetyZoneData> getZones() {
        return zones;
    }

    /**
     * Encode packet data into buffer
     */
    public static void encode(SyncSafetyZonesPacket packet, class_2540 buffer) {
        // The entry count comes first as a 4-byte int. Each entry then carries id, name, min, max
        // and visible, in the order decode reads them. A change on either side must be mirrored on
        // the other.
        buffer.writeInt(packet.zones.size());
        for (SafetyZoneData zone : packet.zones) {
            buffer.method_10797(zone.zoneId());
            buffer.method_10814(zone.name());
            buffer.method_10807(zone.minCorner());
            buffer.method_10807(zone.maxCorner());
            buffer.writeBoolean(zone.visible());
        }
    }

    /**
     * Decode packet data from buffer
     */
    public static SyncSafetyZonesPacket decode(class_2540 buffer) {
        // Zero entries yields an empty list. A negative count makes the ArrayList constructor
        // throw.
        int size = buffer.readInt();
        List<SafetyZoneData> zones = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            UUID zoneId = buffer.method_10790();
            String name = buffer.method_19772();
            class_2338 minCorner = buffer.method_10811();
            class_2338 maxCorner = buffer.method_10811();
            boolean visible = buffer.readBoolean();
            zones.add(new SafetyZoneData(zoneId, name, minCorner, maxCorner, visible));
        }
        return new SyncSafetyZonesPacket(zones);
    }
}
