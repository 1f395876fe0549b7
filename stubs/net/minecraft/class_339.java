// Stand-in for Minecraft 1.20.1 (yarn: client.gui.widget.ClickableWidget): bounds, message, active/visible/focus.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364 {
    public int x, y, width, height;
    protected class_2561 message;
    public boolean field_22763 = true;
    public boolean visible = true;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }

    public class_2561 getMessage() { return message; }

    public void method_25355(class_2561 message) { this.message = message; }

    public void method_25365(boolean focused) { this.focused = focused; }

    public boolean method_25370() { return focused; }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // No click sound is played here, unlike the game's widget, which plays one when a click
        // lands.
        if (!field_22763 || button != 0 || !isMouseOver(mouseX, mouseY)) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    protected void onClick(double mouseX, double mouseY) {}

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (visible) renderWidget(context, mouseX, mouseY, delta);
    }

    protected abstract void renderWidget(class_332 context, int mouseX, int mouseY, float delta);
}
