package com.prilevik.railwaysuntold_additions.safetyzone.data;

import java.util.UUID;

import net.minecraft.class_2338;

/**
 * Data transfer object for safety zone information synced to clients.
 * Contains only the minimal data needed for client-side rendering and interaction.
 */
public record SafetyZoneData(
    UUID zoneId,
    String name,
    class_2338 minCorner,
    class_2338 maxCorner,
    boolean visible
) {}
