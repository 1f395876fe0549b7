// Stand-in for Minecraft 1.20.1 (yarn: text.StringVisitable): something that reads as a plain string.
package net.minecraft;

public interface class_5348 {
    String getString();
}
