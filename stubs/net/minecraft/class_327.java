// Stand-in for Minecraft 1.20.1 (yarn: client.font.TextRenderer): a fixed-width font, 6 px per character.
package net.minecraft;

public class class_327 {
    public final int fontHeight = 9;

    public int getWidth(String text) { return text.length() * 6; }

    public int method_27525(class_5348 text) { return getWidth(text.getString()); }
}
