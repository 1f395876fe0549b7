// Stand-in for Minecraft 1.20.1 (yarn: state.property.Properties): the shared properties the mod and its stand-ins use.
package net.minecraft;

public final class class_2741 {
    private class_2741() {}

    public static final class_2753 field_12525 = class_2753.of("facing", class_2350.values()); // FACING
    public static final class_2746 field_12548 = class_2746.of("lit"); // LIT
    public static final class_2753 HORIZONTAL_FACING = class_2753.of("facing",
            class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);
    public static final class_2754<class_2742> BED_PART = class_2754.of("part", class_2742.class);
}
