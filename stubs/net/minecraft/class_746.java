// Stand-in for Minecraft 1.20.1 (yarn: client.network.ClientPlayerEntity): the local player in the client world,
// kept in step with its server player as the game's syncing does (inventory, abilities, sleeping).
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_1657 {
    public class_746(class_638 world, UUID uuid, String name) {
        super(world, uuid, name);
        class_3222 server = serverPlayer();
        if (server != null) {
            // This shares the server player's objects, but the game keeps separate client copies.
            inventory = server.method_31548();
            abilities = server.method_31549();
        }
        world.spawnEntity(this);
    }

    /** The integrated server's player with this UUID, if the client world mirrors a server world. */
    public class_3222 serverPlayer() {
        class_3218 mirrored = ((class_638) method_37908()).mirrorOf;
        return mirrored == null ? null : mirrored.method_8503().method_3760().method_14602(method_5667());
    }

    /** Takes the server player's pose and bed (the entity data the server sends), then ticks. */
    @Override
    public void tick() {
        class_3222 server = serverPlayer();
        if (server != null) {
            method_18380(server.method_18376());
            if (server.method_6113()) method_18402(server.method_18398().get()); else method_18399();
        }
        super.tick();
    }
}
