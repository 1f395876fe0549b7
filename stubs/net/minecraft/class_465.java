// Stand-in for Minecraft 1.20.1 (yarn: client.gui.screen.ingame.HandledScreen): a screen over a menu, centred panel.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176, field_2779 = 166;
    protected int field_25270 = field_2779 - 94;
    protected int x, y;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    @Override
    protected void method_25426() {
        x = (field_22789 - field_2792) / 2;
        y = (field_22790 - field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_51448().method_22903();
        context.method_51448().method_46416(x, y, 0);
        method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // The game also draws the player inventory title here; this stub draws only the screen
        // title.
        context.method_51439(field_22793, field_22785, 8, 6, 0x404040, false);
    }

    /** No slots are kept here, so there is never a hovered stack to describe. */
    protected void method_2380(class_332 context, int mouseX, int mouseY) {}

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) return true;
        if (keyCode == GLFW.GLFW_KEY_E) { // the default inventory key closes a menu screen
            method_25419();
            return true;
        }
        return false;
    }
}
