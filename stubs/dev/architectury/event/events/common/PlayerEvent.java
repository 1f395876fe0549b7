// Stand-in for Architectury's PlayerEvent: join, quit and dimension change of server players.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

public final class PlayerEvent {
    private PlayerEvent() {}

    /**
     * Only three of Architectury's player events exist here; respawn, crafting and others are
     * absent.
     */
    public static final Event<PlayerJoin> PLAYER_JOIN = Event.of(PlayerJoin.class);
    public static final Event<PlayerQuit> PLAYER_QUIT = Event.of(PlayerQuit.class);
    public static final Event<ChangeDimension> CHANGE_DIMENSION = Event.of(ChangeDimension.class);

    public interface PlayerJoin {
        void join(class_3222 player);
    }

    public interface PlayerQuit {
        void quit(class_3222 player);
    }

    public interface ChangeDimension {
        void change(class_3222 player, class_5321<class_1937> oldLevel, class_5321<class_1937> newLevel);
    }
}
