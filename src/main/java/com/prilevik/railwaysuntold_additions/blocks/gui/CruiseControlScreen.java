/*
 * Lets a player switch a cruise control between automatic and manual mode and, in automatic mode,
 * enter a speed as a whole percent from -100 to 100. The mode toggle sends a
 * CruiseControlSetSpeedPacket at once, while the Set Speed button and Enter send one and close the
 * screen. When the menu was opened from a remote, the panel is taller and adds a
 * stop-when-off-train toggle that sends its own packet. For menus tied to a contraption, manual
 * mode is also mirrored into CruiseControlMovingInteraction.
 */
package com.prilevik.railwaysuntold_additions.blocks.gui;

import com.prilevik.railwaysuntold_additions.blocks.network.CruiseControlRemoteStopTogglePacket;
import com.prilevik.railwaysuntold_additions.blocks.network.CruiseControlSetSpeedPacket;
import com.prilevik.railwaysuntold_additions.client.gui.ScreenRenderingUtils;
import com.prilevik.railwaysuntold_additions.contraption.interaction.CruiseControlMovingInteraction;
import com.prilevik.railwaysuntold_additions.network.ModNetworking;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_465;

import org.lwjgl.glfw.GLFW;

public class CruiseControlScreen extends class_465<CruiseControlMenu> {

    private static final int GUI_WIDTH = 200;
    private static final int GUI_HEIGHT_NORMAL = 115;
    /**
     * The extra 25 pixels fit the stop-when-off-train button, which sits at y + 105 with height
     * 20.
     */
    private static final int GUI_HEIGHT_REMOTE = 140;

    private class_342 speedInput;
    private class_4185 setSpeedButton;
    private class_4185 modeToggleButton;
    private class_4185 stopWhenOffButton;
    private boolean manualMode;
    private boolean stopWhenOffTrain;

    public CruiseControlScreen(CruiseControlMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        this.field_2792 = GUI_WIDTH;
        this.field_2779 = menu.isOpenedFromRemote() ? GUI_HEIGHT_REMOTE : GUI_HEIGHT_NORMAL;
        // Set 94 above the panel height: 21 for the normal height and 46 for the remote one.
        this.field_25270 = this.field_2779 - 94;
        this.manualMode = menu.isManualMode();
        this.stopWhenOffTrain = menu.isStopWhenOffTrain();

        // The moving interaction gets the mode as soon as the screen opens, not only after a
        // toggle.
        if (menu.isOnContraption()) {
            CruiseControlMovingInteraction.setClientManualMode(
                    menu.getContraptionEntityId(), menu.getBlockPos(), manualMode);
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Centres the panel: with a 400-wide screen, x = (400 - 200) / 2 = 100, and the 80-wide
        // toggle then sits at x + 60.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        int toggleWidth = 80;
        int toggleX = x + (this.field_2792 - toggleWidth) / 2;
        int toggleY = y + 22;
        modeToggleButton = class_4185.method_46430(getModeButtonLabel(), this::onModeTogglePressed)
                .method_46434(toggleX, toggleY, toggleWidth, 20)
                .method_46431();
        this.method_37063(modeToggleButton);

        speedInput = new class_342(this.field_22793, x + 50, y + 55, 100, 18,
                class_2561.method_43471("gui.railwaysuntold_additions.cruise_control.speed_input"));
        // A length of 4 fits the widest accepted value, -100.
        speedInput.method_1880(4);

        // Shows the stored throttle as a percent, so 0.5 appears as 50 and -0.25 as -25.
        int currentPercent = Math.round(this.field_2797.getCurrentSpeed() * 100);
        speedInput.method_1852(String.valueOf(currentPercent));

        // Accepts an empty field, a lone minus sign, or an optional minus with one to three
        // digits. Values like 999 pass here and are clamped to 100 in sendPacket.
        speedInput.method_1890(s -> {
            if (s.isEmpty() || s.equals("-")) return true;
            return s.matches("-?\\d{1,3}");
        });

        // In manual mode the field is not editable and the Set Speed button is inactive;
        // onModeTogglePressed keeps both in step with the mode.
        speedInput.method_1888(!manualMode);

        this.method_37063(speedInput);

        int buttonWidth = 80;
        int buttonX = x + (this.field_2792 - buttonWidth) / 2;
        int buttonY = y + 80;
        setSpeedButton = class_4185.method_46430(
                class_2561.method_43471("gui.railwaysuntold_additions.cruise_control.set_speed"),
                this::onSetSpeedPressed)
                .method_46434(buttonX, buttonY, buttonWidth, 20)
                .method_46431();
        setSpeedButton.field_22763 = !manualMode;
        this.method_37063(setSpeedButton);

        // The stop toggle exists only for remote use, so stopWhenOffButton stays null otherwise
        // and onStopWhenOffPressed is reachable only through it.
        if (this.field_2797.isOpenedFromRemote()) {
            int stopToggleWidth = 120;
            int stopToggleX = x + (this.field_2792 - stopToggleWidth) / 2;
            int stopToggleY = y + 105;
            stopWhenOffButton = class_4185.method_46430(getStopWhenOffLabel(), this::onStopWhenOffPressed)
                    .method_46434(stopToggleX, stopToggleY, stopToggleWidth, 20)
                    .method_46431();
            this.method_37063(stopWhenOffButton);
        }
    }

    @Override
    protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        ScreenRenderingUtils.drawBackgroundWithBorder(guiGraphics, x, y, this.field_2792, this.field_2779);
    }

    @Override
    protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
        // Coordinates here are relative to the panel, so the title is centred at (200 - text
        // width) / 2.
        int titleX = (this.field_2792 - this.field_22793.method_27525(this.field_22785)) / 2;
        guiGraphics.method_51439(this.field_22793, this.field_22785, titleX, 6, ScreenRenderingUtils.TITLE_COLOR, false);

        class_2561 speedLabel = class_2561.method_43471("gui.railwaysuntold_additions.cruise_control.speed_label");
        // The speed label and % sign use the darker colour in manual mode, when the field is
        // disabled.
        int speedLabelColor = manualMode ? 0x555555 : 0xAAAAAA;
        guiGraphics.method_51439(this.field_22793, speedLabel, 10, 59, speedLabelColor, false);
        guiGraphics.method_51433(this.field_22793, "%", 155, 59, speedLabelColor, false);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Background first, then the base rendering, then method_2380 so it draws over the
        // widgets.
        this.method_25420(guiGraphics);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        this.method_2380(guiGraphics, mouseX, mouseY);
    }

    private class_2561 getModeButtonLabel() {
        return manualMode
                ? class_2561.method_43471("gui.railwaysuntold_additions.cruise_control.mode_manual")
                : class_2561.method_43471("gui.railwaysuntold_additions.cruise_control.mode_auto");
    }

    /**
     * Switching mode also sends the speed currently in the field, so the server receives mode and
     * speed in one packet.
     */
    private void onModeTogglePressed(class_4185 button) {
        manualMode = !manualMode;
        modeToggleButton.method_25355(getModeButtonLabel());
        speedInput.method_1888(!manualMode);
        setSpeedButton.field_22763 = !manualMode;

        if (this.field_2797.isOnContraption()) {
            CruiseControlMovingInteraction.setClientManualMode(
                    this.field_2797.getContraptionEntityId(), this.field_2797.getBlockPos(), manualMode);
        }

        sendPacket();
    }

    private void onSetSpeedPressed(class_4185 button) {
        sendPacket();
        this.method_25419();
    }

    private class_2561 getStopWhenOffLabel() {
        return stopWhenOffTrain
                ? class_2561.method_43471("gui.railwaysuntold_additions.cruise_control.stop_when_off_on")
                : class_2561.method_43471("gui.railwaysuntold_additions.cruise_control.stop_when_off_off");
    }

    /**
     * Sends only the new flag; the block position and speed are not part of this packet.
     */
    private void onStopWhenOffPressed(class_4185 button) {
        stopWhenOffTrain = !stopWhenOffTrain;
        stopWhenOffButton.method_25355(getStopWhenOffLabel());
        ModNetworking.sendCruiseControlRemoteStopToggleToServer(
                new CruiseControlRemoteStopTogglePacket(stopWhenOffTrain));
    }

    private void sendPacket() {
        String text = speedInput.method_1882().trim();
        // An empty field counts as 0, giving a throttle of 0.
        if (text.isEmpty()) text = "0";

        // Text that does not parse, such as a lone minus sign, makes this send nothing, so a mode
        // toggle with such text changes only the local and moving-interaction state.
        try {
            int percent = Integer.parseInt(text);
            // Clamps to -100..100 and divides by 100: 150 becomes 100 and a throttle of 1.0, while
            // -37 becomes -0.37.
            percent = Math.max(-100, Math.min(100, percent));
            float throttle = percent / 100.0f;

            ModNetworking.sendCruiseControlSetSpeedToServer(
                    new CruiseControlSetSpeedPacket(
                            this.field_2797.getBlockPos(), throttle, this.field_2797.getContraptionEntityId(), manualMode));
        } catch (NumberFormatException e) {
            // Invalid input, ignore
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // The main and keypad Enter keys both apply the speed and close.
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            sendPacket();
            this.method_25419();
            return true;
        }

        // While the field has focus it takes all other keys but Escape, so keys such as the
        // inventory key cannot close the screen.
        if (speedInput.method_25370() && keyCode != GLFW.GLFW_KEY_ESCAPE) {
            return speedInput.method_25404(keyCode, scanCode, modifiers);
        }

        // Keys pressed while the field is unfocused, and Escape, go to the default handling.
        return super.method_25404(keyCode, scanCode, modifiers);
    }
}
