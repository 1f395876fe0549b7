// Stand-in for Minecraft 1.20.1 (yarn: client.gui.screen.Screen): children, focus, input routing, close.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.lwjgl.glfw.GLFW;

public abstract class class_437 implements class_4068 {
    protected final class_2561 field_22785;
    public int field_22789, field_22790;
    protected class_327 field_22793;
    protected class_310 client;
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) { this.field_22785 = title; }

    /** Entry the client calls when the screen is shown: sets the size and builds the widgets. */
    public void init(class_310 client, int width, int height) {
        this.client = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {}

    /** Called when the client replaces or closes this screen. */
    public void removed() {}

    public List<class_364> children() { return children; }


    public void setFocused(class_364 element) {
        if (focused == element) return;
        if (focused != null) focused.method_25365(false);
        focused = element;
        if (element != null) element.method_25365(true);
    }

    protected <T extends class_364 & class_4068> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37067() {
        children.clear();
        setFocused(null);
    }

    protected void method_48265(class_364 element) { setFocused(element); }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Every child that is drawable gets drawn here, whereas the game's screen draws its own
        // separate list of drawables.
        for (class_364 child : children) {
            if (child instanceof class_4068 drawable) drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public void method_25420(class_332 context) {
        // The background is a flat translucent fill here, not the game's gradient or textured
        // background.
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public void method_25393() {}

    public boolean shouldCloseOnEsc() { return true; }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only Escape and the focused child are handled here; the game's screen also moves focus
        // with Tab and the arrow keys.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && shouldCloseOnEsc()) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    public boolean charTyped(char chr, int modifiers) {
        return focused != null && focused.charTyped(chr, modifiers);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (class_364 child : List.copyOf(children)) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                if (children.contains(child)) setFocused(child);
                return true;
            }
        }
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double amount) {
        for (class_364 child : List.copyOf(children)) {
            if (child.method_25401(mouseX, mouseY, amount)) return true;
        }
        return false;
    }

    public void method_25419() { (client != null ? client : class_310.method_1551()).method_1507(null); }

    public boolean method_25421() { return true; }
}
