package com.prilevik.railwaysuntold_additions.safetyzone.client;

import dev.architectury.event.events.client.ClientPlayerEvent;

/**
 * Handles client-side events for safety zones.
 */
public class SafetyZoneClientEvents {

    /**
     * Register client event handlers.
     */
    public static void register() {
        // Clear cache when leaving server (client-side event)
        ClientPlayerEvent.CLIENT_PLAYER_QUIT.register(player -> {
            // Both the zone cache and any half-made selection are dropped, so a corner picked on
            // one server never carries over to another.
            SafetyZoneClientCache.clear();
            SafetyZonerHandler.getInstance().discard();
        });
    }
}
