// Stand-in for Architectury's NetworkManager: single-player delivery in one JVM. A packet to the server reaches
// the C2S receiver with the local player's server player; a packet to the local player reaches the S2C receiver.
package dev.architectury.networking;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;

public final class NetworkManager {
    private static final Map<Side, Map<class_2960, NetworkReceiver>> RECEIVERS = new EnumMap<>(Side.class);

    private NetworkManager() {}

    public enum Side { S2C, C2S }

    public interface NetworkReceiver {
        void receive(class_2540 buf, PacketContext context);
    }

    public interface PacketContext {
        class_1657 getPlayer();

        void queue(Runnable task);
    }

    public static void registerReceiver(Side side, class_2960 id, NetworkReceiver receiver) {
        RECEIVERS.computeIfAbsent(side, s -> new LinkedHashMap<>()).put(id, receiver);
    }

    /** Stand-in accessor: the ids with a receiver on the side, in registration order. */
    public static Set<class_2960> receiverIds(Side side) {
        return RECEIVERS.getOrDefault(side, Map.of()).keySet();
    }

    public static void sendToServer(class_2960 id, class_2540 buf) {
        class_746 local = class_310.method_1551().field_1724;
        if (local == null || StandInLauncher.server == null) throw new IllegalStateException("Not connected to a server");
        deliver(Side.C2S, id, buf, StandInLauncher.server.method_3760().method_14602(local.method_5667()));
    }

    public static void sendToPlayer(class_3222 player, class_2960 id, class_2540 buf) {
        class_746 local = class_310.method_1551().field_1724;
        // Packets for any player but the local one are dropped here; Architectury sends them over
        // the network.
        if (local != null && local.method_5667().equals(player.method_5667())) deliver(Side.S2C, id, buf, local);
    }

    private static void deliver(Side side, class_2960 id, class_2540 buf, class_1657 player) {
        NetworkReceiver receiver = RECEIVERS.getOrDefault(side, Map.of()).get(id);
        if (receiver == null) return;
        receiver.receive(buf, new PacketContext() {
            public class_1657 getPlayer() { return player; }

            // Runs the task at once on the caller's thread; Architectury hands it to the game
            // thread.
            public void queue(Runnable task) { task.run(); }
        });
    }
}
