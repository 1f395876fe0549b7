package com.prilevik.railwaysuntold_additions.fabric;

import com.prilevik.railwaysuntold_additions.client.ClientSetup;

import net.fabricmc.api.ClientModInitializer;

/**
 * Fabric client entry point.
 *
 * <p>All client-side init is delegated to {@link ClientSetup}.
 */
public class FabricRailwaysUntoldAdditionsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Client setup is delegated whole, and this entry point adds no Fabric-specific client
        // step of its own.
        ClientSetup.initialize();
    }
}
