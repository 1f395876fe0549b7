// Stand-in for Architectury's LifecycleEvent: setup and server start/stop, fired by the stand-in launcher.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.server.MinecraftServer;

public final class LifecycleEvent {
    private LifecycleEvent() {}

    public static final Event<Runnable> SETUP = Event.of(Runnable.class);
    public static final Event<ServerState> SERVER_STARTED = Event.of(ServerState.class);
    public static final Event<ServerState> SERVER_STOPPING = Event.of(ServerState.class);

    public interface ServerState {
        void stateChanged(MinecraftServer server);
    }
}
