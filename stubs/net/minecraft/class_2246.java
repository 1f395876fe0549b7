// Stand-in for Minecraft 1.20.1 (yarn: block.Blocks): the vanilla blocks the mod names, plus STONE and RED_BED
// (stand-in extras: a plain solid block and a bed, for building test worlds and contraptions).
package net.minecraft;

public final class class_2246 {
    private class_2246() {}

    private static class_4970.class_2251 settings(float strength) { return class_4970.class_2251.method_9637().method_9632(strength); }

    public static final class_2248 field_10124 = new class_2248(class_4970.class_2251.method_9637().method_9634().replaceable()); // AIR
    public static final class_2248 STONE = new class_2248(settings(1.5F));
    public static final class_2248 field_9980 = new class_2248(settings(2.5F)); // CRAFTING_TABLE
    public static final class_2248 field_16335 = new class_2248(settings(3.5F)); // STONECUTTER
    public static final class_2248 field_16337 = new class_2248(settings(2.0F)); // GRINDSTONE
    public static final class_2248 field_16336 = new class_2248(settings(2.5F)); // CARTOGRAPHY_TABLE
    public static final class_2248 field_16329 = new class_2248(settings(2.5F)); // SMITHING_TABLE
    public static final class_2248 field_10083 = new class_2248(settings(2.5F)); // LOOM
    /**
     * The game gives anvils 1200 blast resistance, not 5.
     */
    public static final class_2248 field_10535 = new class_2199(settings(5.0F)); // ANVIL
    public static final class_2248 field_10105 = new class_2199(settings(5.0F)); // CHIPPED_ANVIL
    public static final class_2248 field_10414 = new class_2199(settings(5.0F)); // DAMAGED_ANVIL
    public static final class_2248 RED_BED = new class_2244(settings(0.2F).method_22488());
}
