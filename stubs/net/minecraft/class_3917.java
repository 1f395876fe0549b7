// Stand-in for Minecraft 1.20.1 (yarn: screen.ScreenHandlerType): a menu type (Architectury's extended type subclasses it).
package net.minecraft;

public class class_3917<T extends class_1703> {
    public class_3917() {}
}
