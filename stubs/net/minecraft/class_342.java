// Stand-in for Minecraft 1.20.1 (yarn: client.gui.widget.TextFieldWidget): text typed at the end, limits and predicate.
package net.minecraft;

import java.util.function.Predicate;
import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private Predicate<String> textPredicate = s -> true;
    private boolean editable = true;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    public void method_1852(String text) {
        if (textPredicate.test(text)) this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() { return text; }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) text = text.substring(0, maxLength);
    }

    public void method_1890(Predicate<String> predicate) { this.textPredicate = predicate; }

    public void method_1888(boolean editable) { this.editable = editable; }

    private boolean acceptsInput() { return visible && method_25370() && editable; }

    private void tryReplace(String candidate) {
        if (candidate.length() <= maxLength && textPredicate.test(candidate)) text = candidate;
    }

    @Override
    public boolean charTyped(char chr, int modifiers) {
        if (!acceptsInput() || chr < ' ' || chr == 127 || chr == '\u00a7') return false;
        // Characters are always appended at the end, with no cursor or selection, whereas the
        // game's field inserts at its cursor and replaces any selected text.
        tryReplace(text + chr);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only Backspace is handled here; the game's field also handles Delete, arrow keys, Home,
        // End and clipboard shortcuts.
        if (!acceptsInput() || keyCode != GLFW.GLFW_KEY_BACKSPACE) return false;
        if (!text.isEmpty()) tryReplace(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    protected void renderWidget(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + width, y + height, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        context.method_51433(textRenderer, text, x + 4, y + (height - 8) / 2, editable ? 0xE0E0E0 : 0x707070, true);
    }
}
