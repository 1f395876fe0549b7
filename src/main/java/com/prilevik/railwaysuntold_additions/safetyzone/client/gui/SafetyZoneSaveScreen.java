/*
 * Asks for a name for the zone spanning two chosen corners, then sends the name and both corners
 * to the server in a SaveSafetyZonePacket. Saving and cancelling both run the onComplete callback
 * before closing, so the caller is told either way. The Enter keys save and the escape key
 * cancels; both are checked ahead of the default key handling.
 */
package com.prilevik.railwaysuntold_additions.safetyzone.client.gui;

import com.prilevik.railwaysuntold_additions.network.ModNetworking;
import com.prilevik.railwaysuntold_additions.safetyzone.network.SaveSafetyZonePacket;

import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Screen for entering a safety zone name before saving.
 */
public class SafetyZoneSaveScreen extends class_437 {
    private static final int GUI_WIDTH = 200;
    private static final int GUI_HEIGHT = 100;
    /**
     * This limit is applied to the name field in init. Longer names are still allowed here, but
     * the management screen shortens anything over 25 characters for display.
     */
    private static final int MAX_ZONE_NAME_LENGTH = 50;
    private static final int KEY_ENTER = 257;
    private static final int KEY_NUMPAD_ENTER = 335;
    private static final int KEY_ESCAPE = 256;

    /**
     * The corners are stored and sent exactly as passed in; this screen does not order or validate
     * them.
     */
    private final class_2338 corner1;
    private final class_2338 corner2;
    /**
     * Every save and cancel path runs this once and then closes the screen.
     */
    private final Runnable onComplete;

    private class_342 nameField;
    private class_4185 saveButton;
    private class_4185 cancelButton;

    public SafetyZoneSaveScreen(class_2338 corner1, class_2338 corner2, Runnable onComplete) {
        super(class_2561.method_43471("gui.railwaysuntold_additions.safety_zone.save_title"));
        this.corner1 = corner1;
        this.corner2 = corner2;
        this.onComplete = onComplete;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        int guiLeft = centerX - GUI_WIDTH / 2;
        int guiTop = centerY - GUI_HEIGHT / 2;

        // Name input field
        nameField = new class_342(this.field_22793,
                guiLeft + 10, guiTop + 35,
                GUI_WIDTH - 20, 20,
                class_2561.method_43471("gui.railwaysuntold_additions.safety_zone.name_label"));
        nameField.method_1880(MAX_ZONE_NAME_LENGTH);
        // Each init starts the field empty and focused, so typing goes straight into the name.
        nameField.method_1852("");
        nameField.method_25365(true);
        this.method_37063(nameField);

        // Save button
        int buttonWidth = 60;
        // The save button spans centerX-70 to centerX-10 and the cancel button spans centerX+10 to
        // centerX+70. This leaves a 20-pixel gap centred on the screen.
        int buttonSpacing = 20;
        int buttonsY = guiTop + 65;

        saveButton = class_4185.method_46430(
                        class_2561.method_43471("gui.railwaysuntold_additions.safety_zone.save"),
                        this::onSave)
                .method_46434(centerX - buttonWidth - buttonSpacing / 2, buttonsY, buttonWidth, 20)
                .method_46431();
        this.method_37063(saveButton);

        // Cancel button
        cancelButton = class_4185.method_46430(
                        class_2561.method_43471("gui.railwaysuntold_additions.safety_zone.cancel"),
                        this::onCancel)
                .method_46434(centerX + buttonSpacing / 2, buttonsY, buttonWidth, 20)
                .method_46431();
        this.method_37063(cancelButton);

        // Set initial focus
        this.method_48265(nameField);
    }

    public void method_25420(class_332 guiGraphics) {
        ScreenRenderingUtils.drawDarkOverlay(guiGraphics, this.field_22789, this.field_22790);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The overlay and panel are drawn first, then the label, then super, so the field and
        // buttons end up on top.
        method_25420(guiGraphics);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        int guiLeft = centerX - GUI_WIDTH / 2;
        int guiTop = centerY - GUI_HEIGHT / 2;

        // Background
        ScreenRenderingUtils.drawPanel(guiGraphics, this.field_22793, this.field_22785, guiLeft, guiTop, GUI_WIDTH, GUI_HEIGHT, centerX);

        // Name label
        class_2561 nameLabel = class_2561.method_43471("gui.railwaysuntold_additions.safety_zone.name_label");
        guiGraphics.method_51439(this.field_22793, nameLabel, guiLeft + 10, guiTop + 24, 0xAAAAAA, false);

        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Save the safety zone to the server.
     */
    private void onSave(class_4185 button) {
        String name = nameField.method_1882().trim();
        // Text that is blank or only whitespace becomes "Zone". For example, "   " trims to "" and
        // is sent as "Zone". Duplicate names are not checked here.
        if (name.isEmpty()) {
            name = "Zone";
        }

        // Send packet to server
        ModNetworking.sendSaveSafetyZoneToServer(new SaveSafetyZonePacket(name, corner1, corner2));
        // The callback runs after the packet is sent and before the screen closes.
        onComplete.run();
        this.method_25419();
    }

    /**
     * Cancel and close the screen.
     */
    private void onCancel(class_4185 button) {
        onComplete.run();
        this.method_25419();
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Enter to save
        if (keyCode == KEY_ENTER || keyCode == KEY_NUMPAD_ENTER) {
            // onSave and onCancel ignore their button argument, so passing null from the key
            // handler works.
            onSave(null);
            return true;
        }
        // Escape to cancel
        if (keyCode == KEY_ESCAPE) {
            onCancel(null);
            return true;
        }
        // All other keys go to the default handling.
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    public boolean method_25421() {
        return false;
    }
}
