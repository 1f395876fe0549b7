// Stand-in for Architectury's ClientPlayerEvent: the local player leaving the world.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import net.minecraft.class_746;

public final class ClientPlayerEvent {
    private ClientPlayerEvent() {}

    public static final Event<ClientPlayerState> CLIENT_PLAYER_QUIT = Event.of(ClientPlayerState.class);

    public interface ClientPlayerState {
        void process(class_746 player);
    }
}
