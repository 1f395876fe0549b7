/*
 * Keeps one target position per player UUID in a static ConcurrentHashMap shared by every caller
 * in the process. Setting a new target replaces the old one, and getTarget returns null when none
 * is set. ConcurrentHashMap rejects null keys and values, so setTarget with a null UUID or
 * position throws.
 */
package com.prilevik.railwaysuntold_additions.blocks.data;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.class_2338;

public class TargetLocationData {

    private static final Map<UUID, class_2338> playerTargets = new ConcurrentHashMap<>();

    public static void setTarget(UUID playerUUID, class_2338 pos) {
        playerTargets.put(playerUUID, pos);
    }

    @Nullable
    public static class_2338 getTarget(UUID playerUUID) {
        return playerTargets.get(playerUUID);
    }

    public static void clearTarget(UUID playerUUID) {
        playerTargets.remove(playerUUID);
    }

    public static void clearAll() {
        playerTargets.clear();
    }
}
