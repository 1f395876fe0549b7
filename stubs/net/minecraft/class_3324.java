// Stand-in for Minecraft 1.20.1 (yarn: server.PlayerManager): the online players and their operator levels.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();
    private final Map<UUID, Integer> opLevels = new HashMap<>();

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) if (player.method_5667().equals(uuid)) return player;
        return null;
    }

    public List<class_3222> getPlayerList() { return Collections.unmodifiableList(players); }

    /** Connects the player: listed and added to its world. */
    public void addPlayer(class_3222 player) {
        players.add(player);
        player.method_51469().spawnEntity(player);
    }

    /** Disconnects the player: a sleeper wakes up, and the player leaves the list and its world. */
    public void removePlayer(class_3222 player) {
        if (player.method_6113()) player.method_7358(true, false);
        players.remove(player);
        player.discard();
    }

    public void setOpLevel(UUID uuid, int level) { opLevels.put(uuid, level); }

    public int getOpLevel(UUID uuid) { return opLevels.getOrDefault(uuid, 0); }
}
