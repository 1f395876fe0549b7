/*
 * Client screen for the connector menu. Init centres a 200 by 60 panel in the window and puts a
 * 120-wide button in it. The background pass draws the bordered panel, the label pass draws the
 * title, and render adds the dimmed backdrop before everything else and tooltips after it.
 * Pressing the button sends the menu's block position to the server and closes the screen.
 */
package com.prilevik.railwaysuntold_additions.blocks.gui;

import com.prilevik.railwaysuntold_additions.blocks.network.LocationConnectorPacket;
import com.prilevik.railwaysuntold_additions.client.gui.ScreenRenderingUtils;
import com.prilevik.railwaysuntold_additions.network.ModNetworking;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

/**
 * Screen with a single button that asks the server to start track expansion from this connector
 * toward the player's stored target.
 */
public class TrackLocationConnectorScreen extends class_465<TrackLocationConnectorMenu> {

    private static final int GUI_WIDTH = 200;
    private static final int GUI_HEIGHT = 60;

    public TrackLocationConnectorScreen(TrackLocationConnectorMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        this.field_2792 = GUI_WIDTH;
        this.field_2779 = GUI_HEIGHT;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // The panel origin is centred in the window; for example, a 427-wide window gives x = (427
        // - 200) / 2 = 113 with integer division.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        int buttonWidth = 120;
        // The button is centred in the panel, so with x = 113 it sits at 113 + (200 - 120) / 2 =
        // 153. It is placed 28 pixels down, below the title drawn at 8.
        int buttonX = x + (this.field_2792 - buttonWidth) / 2;
        int buttonY = y + 28;
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("gui.railwaysuntold_additions.track_location_connector.connect"),
                this::onConnectPressed)
                .method_46434(buttonX, buttonY, buttonWidth, 20)
                .method_46431());
    }

    @Override
    protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
        // The origin is worked out again from the current window size on each frame, so it matches
        // the layout init built.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        ScreenRenderingUtils.drawBackgroundWithBorder(guiGraphics, x, y, this.field_2792, this.field_2779);
    }

    /**
     * Foreground coordinates are relative to the panel's top-left corner.
     */
    @Override
    protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
        ScreenRenderingUtils.drawCenteredTitle(guiGraphics, this.field_22793, this.field_22785, this.field_2792 / 2, 8);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The backdrop goes first so that the panel and widgets drawn by super appear on top of
        // it, and tooltips go last so that nothing covers them.
        this.method_25420(guiGraphics);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        this.method_2380(guiGraphics, mouseX, mouseY);
    }

    /**
     * The server checks the target, block and dimension and replies with a chat message, so the
     * screen closes at once.
     */
    private void onConnectPressed(class_4185 button) {
        ModNetworking.sendLocationConnectorToServer(new LocationConnectorPacket(this.field_2797.getBlockPos()));
        this.method_25419();
    }
}
