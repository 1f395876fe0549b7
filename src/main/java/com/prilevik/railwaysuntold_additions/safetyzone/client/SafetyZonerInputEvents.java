package com.prilevik.railwaysuntold_additions.safetyzone.client;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.event.events.client.ClientTickEvent;

import org.lwjgl.glfw.GLFW;

/**
 * Handles input events for the Safety Zoner item.
 * Registers keyboard and tick events using Architectury API.
 */
public class SafetyZonerInputEvents {
    // Alt key tracking (raw GLFW)
    private static boolean altKeyDown = false;

    /**
     * Register event handlers.
     */
    public static void register() {
        // Track alt key state
        ClientRawInputEvent.KEY_PRESSED.register((minecraft, keyCode, scanCode, action, modifiers) -> {
            // Raw GLFW key events are used, so either Alt key counts. A GLFW_REPEAT action keeps
            // the flag true.
            if (keyCode == GLFW.GLFW_KEY_LEFT_ALT || keyCode == GLFW.GLFW_KEY_RIGHT_ALT) {
                altKeyDown = action != GLFW.GLFW_RELEASE;
            }
            // Always passes, so Alt still reaches vanilla and other key handlers.
            return EventResult.pass();
        });

        // Tick handler to update selection
        ClientTickEvent.CLIENT_POST.register(minecraft -> {
            SafetyZonerHandler.getInstance().tick();
        });
    }

    /**
     * Check if we should intercept the right-click.
     * @return true if the click was handled and should be cancelled
     */
    public static boolean handleRightClick() {
        SafetyZonerHandler handler = SafetyZonerHandler.getInstance();
        if (handler.isActive()) {
            // Alt state is read from the last raw key event. If the window lost focus while Alt
            // was held, the release may not be seen.
            return handler.onRightClick(altKeyDown);
        }
        return false;
    }
}
