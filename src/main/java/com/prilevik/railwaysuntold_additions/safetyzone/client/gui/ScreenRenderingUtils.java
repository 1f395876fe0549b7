package com.prilevik.railwaysuntold_additions.safetyzone.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Utility class for common screen rendering operations.
 */
public final class ScreenRenderingUtils {
    // GUI color constants
    public static final int BORDER_COLOR = 0xFF404040;        // Dark gray border
    /**
     * Colours are ARGB. Alpha 0xC0 is about 75% opaque, and the 0x80 overlay below is about 50%.
     */
    public static final int BACKGROUND_COLOR = 0xC0101010;    // Semi-transparent background
    public static final int OVERLAY_COLOR = 0x80000000;       // Dark overlay for screen background

    /**
     * Draw a border around a rectangle.
     */
    public static void drawBorder(class_332 guiGraphics, int x, int y, int width, int height, int color) {
        // Top
        guiGraphics.method_25294(x, y, x + width, y + 1, color);
        // Bottom
        guiGraphics.method_25294(x, y + height - 1, x + width, y + height, color);
        // Left
        guiGraphics.method_25294(x, y, x + 1, y + height, color);
        // Right
        guiGraphics.method_25294(x + width - 1, y, x + width, y + height, color);
    }

    /**
     * Draw a dark overlay covering the screen.
     */
    public static void drawDarkOverlay(class_332 guiGraphics, int screenWidth, int screenHeight) {
        // Covers the whole screen from the origin to its width and height, dimming everything
        // behind the panel.
        guiGraphics.method_25294(0, 0, screenWidth, screenHeight, OVERLAY_COLOR);
    }

    /**
     * Draw a background box (just fill, no border).
     */
    public static void drawBackgroundBox(class_332 guiGraphics, int x, int y, int width, int height) {
        guiGraphics.method_25294(x, y, x + width, y + height, BACKGROUND_COLOR);
    }

    /**
     * Draw centered title text at the specified Y position.
     */
    public static void drawCenteredTitle(class_332 guiGraphics, class_327 font, class_2561 title, int centerX, int y) {
        int titleWidth = font.method_27525(title);
        // The title is centred on centerX. With odd widths integer halving shifts it half a pixel
        // left.
        guiGraphics.method_51439(font, title, centerX - titleWidth / 2, y, 0xFFFFFF, false);
    }

    /**
     * Draw a background box with a border.
     */
    public static void drawBackgroundWithBorder(class_332 guiGraphics, int x, int y, int width, int height) {
        drawBackgroundBox(guiGraphics, x, y, width, height);
        drawBorder(guiGraphics, x, y, width, height, BORDER_COLOR);
    }

    /**
     * Draw a complete panel with background, border, and centered title.
     */
    public static void drawPanel(class_332 guiGraphics, class_327 font, class_2561 title, int x, int y, int width, int height, int centerX) {
        drawBackgroundBox(guiGraphics, x, y, width, height);
        drawBorder(guiGraphics, x, y, width, height, BORDER_COLOR);
        // The title sits 8 px below the panel top. Screens place their content from y+22 on to
        // keep clear of it.
        drawCenteredTitle(guiGraphics, font, title, centerX, y + 8);
    }

    /**
     * The constructor is private because every member is static.
     */
    private ScreenRenderingUtils() {
        // Utility class, prevent instantiation
    }
}
