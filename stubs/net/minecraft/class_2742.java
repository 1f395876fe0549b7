// Stand-in for Minecraft 1.20.1 (yarn: block.enums.BedPart).
package net.minecraft;

public enum class_2742 {
    field_12560("head"), // HEAD
    FOOT("foot");

    private final String name;

    class_2742(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
