// Stand-in for Minecraft 1.20.1 (yarn: nbt.NbtElement): a typed NBT value with the game's type ids.
package net.minecraft;

public interface class_2520 {
    byte BYTE = 1, SHORT = 2, INT = 3, LONG = 4, FLOAT = 5, DOUBLE = 6, STRING = 8, LIST = 9, COMPOUND = 10, INT_ARRAY = 11;

    byte getType();

    class_2520 copy();
}
