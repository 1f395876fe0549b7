// Stand-in for Minecraft 1.20.1 (yarn: client.gui.widget.ButtonWidget): a button running its action while active.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }

    /** Presses the button as a click would; does nothing while inactive. */
    public void onPress() {
        // This stub skips the action while the button is inactive, whereas the game's onPress runs
        // it without that check.
        if (field_22763) onPress.onPress(this);
    }

    @Override
    protected void onClick(double mouseX, double mouseY) { onPress(); }

    @Override
    protected void renderWidget(class_332 context, int mouseX, int mouseY, float delta) {
        // The button is drawn as a flat rectangle with a centred label here, not as the game's
        // textured button.
        context.method_25294(x, y, x + width, y + height, field_22763 ? 0xFF6F6F6F : 0xFF2F2F2F);
        class_327 font = class_310.method_1551().field_1772;
        context.method_51439(font, message, x + (width - font.method_27525(message)) / 2, y + (height - 8) / 2,
                field_22763 ? 0xFFFFFF : 0xA0A0A0, true);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        public class_7840(class_2561 message, class_4241 onPress) { this.message = message; this.onPress = onPress; }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x; this.y = y; this.width = width; this.height = height;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(x, y, width, height, message, onPress); }
    }
}
