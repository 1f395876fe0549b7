// Stand-in for Architectury's TickEvent: fired by the stand-in launcher after each server tick.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.server.MinecraftServer;

public final class TickEvent {
    private TickEvent() {}

    public static final Event<Server> SERVER_POST = Event.of(Server.class);

    public interface Server {
        void tick(MinecraftServer server);
    }
}
