// Stand-in for Architectury's ClientGuiEvent: HUD render listeners.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import net.minecraft.class_332;

public final class ClientGuiEvent {
    private ClientGuiEvent() {}

    /**
     * Only RENDER_HUD; Architectury defines more.
     */
    public static final Event<RenderHud> RENDER_HUD = Event.of(RenderHud.class);

    public interface RenderHud {
        void renderHud(class_332 graphics, float tickDelta);
    }
}
