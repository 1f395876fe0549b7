// Stand-in for Minecraft 1.20.1 (yarn: server.world.ServerWorld): a server world with saved data, sleeping players and
// an optional client world that receives its block changes.
package net.minecraft;

import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager = new class_26();
    private class_638 clientMirror;
    private int sleepingPlayerCount;

    /** Beds work only in the overworld, as in the game's dimension types. */
    public class_3218(MinecraftServer server, class_5321<class_1937> key) { this(server, key, new class_2874(key == field_25179)); }

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_2874 dimension) {
        super(false, key, dimension);
        this.server = server;
        if (server != null) server.addWorld(this);
    }

    @Override
    public MinecraftServer method_8503() { return server; }

    public class_26 method_17983() { return persistentStateManager; }

    public void setClientMirror(class_638 mirror) { clientMirror = mirror; }

    /** Block changes sent to clients (flag 2) reach the mirrored client world too. */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        boolean changed = super.method_8652(pos, state, flags);
        if (changed && clientMirror != null && (flags & 2) != 0) clientMirror.method_8652(pos, state, flags);
        return changed;
    }

    @Override
    public List<class_3222> method_18456() {
        return getEntities().stream().filter(e -> e instanceof class_3222).map(e -> (class_3222) e).toList();
    }

    /** updateSleepingPlayers: recounts the sleeping players. */
    public void method_8448() { sleepingPlayerCount = (int) method_18456().stream().filter(class_1309::method_6113).count(); }

}
