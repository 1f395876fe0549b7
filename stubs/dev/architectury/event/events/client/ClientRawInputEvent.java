// Stand-in for Architectury's ClientRawInputEvent: raw GLFW key events.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;
import net.minecraft.class_310;

public final class ClientRawInputEvent {
    private ClientRawInputEvent() {}

    /**
     * Architectury's class also has mouse events, absent here.
     */
    public static final Event<KeyPressed> KEY_PRESSED = Event.of(KeyPressed.class);

    public interface KeyPressed {
        EventResult keyPressed(class_310 client, int keyCode, int scanCode, int action, int modifiers);
    }
}
