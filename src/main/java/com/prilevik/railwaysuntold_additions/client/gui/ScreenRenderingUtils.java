package com.prilevik.railwaysuntold_additions.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Shared rendering utilities for custom GUI screens.
 * Provides consistent styling and common drawing operations.
 */
public final class ScreenRenderingUtils {

    // Common color scheme
    public static final int BORDER_COLOR = 0xFF404040;
    /**
     * Alpha 0xC0 leaves the panel background slightly see-through.
     */
    public static final int BACKGROUND_COLOR = 0xC0101010;
    /**
     * Black at about half alpha, used to dim everything drawn behind a screen.
     */
    public static final int OVERLAY_COLOR = 0x80000000;
    /**
     * Carries no alpha byte; it is passed as the text colour exactly as written here.
     */
    public static final int TITLE_COLOR = 0xFFFFFF;

    private ScreenRenderingUtils() {
        // Utility class
    }

    /**
     * Draw a border around a rectangular area using fill operations.
     *
     * @param guiGraphics The graphics context
     * @param x Top-left X coordinate
     * @param y Top-left Y coordinate
     * @param width Width of the border area
     * @param height Height of the border area
     * @param color ARGB color
     */
    public static void drawBorder(class_332 guiGraphics, int x, int y, int width, int height, int color) {
        // Each edge is a one-pixel fill inside the rectangle, so the border takes no space beyond
        // width and height.
        guiGraphics.method_25294(x, y, x + width, y + 1, color); // Top
        // The bottom and right edges sit at the last pixel row and column, at height minus one and
        // width minus one.
        guiGraphics.method_25294(x, y + height - 1, x + width, y + height, color); // Bottom
        guiGraphics.method_25294(x, y, x + 1, y + height, color); // Left
        guiGraphics.method_25294(x + width - 1, y, x + width, y + height, color); // Right
    }

    /**
     * Draw a border with the standard border color.
     *
     * @param guiGraphics The graphics context
     * @param x Top-left X coordinate
     * @param y Top-left Y coordinate
     * @param width Width of the border area
     * @param height Height of the border area
     */
    public static void drawBorder(class_332 guiGraphics, int x, int y, int width, int height) {
        drawBorder(guiGraphics, x, y, width, height, BORDER_COLOR);
    }

    /**
     * Draw a dark overlay covering the entire screen.
     *
     * @param guiGraphics The graphics context
     * @param screenWidth Screen width
     * @param screenHeight Screen height
     */
    public static void drawDarkOverlay(class_332 guiGraphics, int screenWidth, int screenHeight) {
        guiGraphics.method_25294(0, 0, screenWidth, screenHeight, OVERLAY_COLOR);
    }

    /**
     * Draw a semi-transparent background box.
     *
     * @param guiGraphics The graphics context
     * @param x Top-left X coordinate
     * @param y Top-left Y coordinate
     * @param width Width of the box
     * @param height Height of the box
     */
    public static void drawBackgroundBox(class_332 guiGraphics, int x, int y, int width, int height) {
        guiGraphics.method_25294(x, y, x + width, y + height, BACKGROUND_COLOR);
    }

    /**
     * Draw a centered title at the top of a panel.
     *
     * @param guiGraphics The graphics context
     * @param font Font to use for rendering
     * @param title Title text
     * @param centerX Center X coordinate of the panel
     * @param y Y coordinate to render at
     */
    public static void drawCenteredTitle(class_332 guiGraphics, class_327 font, class_2561 title, int centerX, int y) {
        // Integer halving shifts text with an odd width half a pixel to the left.
        int titleWidth = font.method_27525(title);
        guiGraphics.method_51439(font, title, centerX - titleWidth / 2, y, TITLE_COLOR, false);
    }

    /**
     * Draw a background box with border.
     *
     * @param guiGraphics The graphics context
     * @param x Top-left X coordinate
     * @param y Top-left Y coordinate
     * @param width Width of the box
     * @param height Height of the box
     */
    public static void drawBackgroundWithBorder(class_332 guiGraphics, int x, int y, int width, int height) {
        // The background is filled before the border so the border is drawn on top.
        drawBackgroundBox(guiGraphics, x, y, width, height);
        drawBorder(guiGraphics, x, y, width, height);
    }

    /**
     * Draw a complete panel with background, border, and centered title.
     *
     * @param guiGraphics The graphics context
     * @param font Font to use for rendering
     * @param title Title text
     * @param x Top-left X coordinate
     * @param y Top-left Y coordinate
     * @param width Width of the panel
     * @param height Height of the panel
     * @param centerX Center X for the title
     */
    public static void drawPanel(class_332 guiGraphics, class_327 font, class_2561 title,
                                  int x, int y, int width, int height, int centerX) {
        drawBackgroundBox(guiGraphics, x, y, width, height);
        drawBorder(guiGraphics, x, y, width, height);
        // The title sits 8 pixels below the panel top; centerX is taken as given, not derived from
        // x and width.
        drawCenteredTitle(guiGraphics, font, title, centerX, y + 8);
    }
}
