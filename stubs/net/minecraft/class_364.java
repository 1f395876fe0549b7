// Stand-in for Minecraft 1.20.1 (yarn: client.gui.Element): input callbacks of a GUI element.
package net.minecraft;

public interface class_364 {
    default boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }

    default boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }

    default boolean charTyped(char chr, int modifiers) { return false; }

    default boolean method_25401(double mouseX, double mouseY, double amount) { return false; }

    void method_25365(boolean focused);

    boolean method_25370();
}
