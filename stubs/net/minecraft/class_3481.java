// Stand-in for Minecraft 1.20.1 (yarn: registry.tag.BlockTags): the block tags the mod reads, with their members.
package net.minecraft;

public final class class_3481 {
    private class_3481() {}

    private static class_6862<class_2248> of(String id) { return class_6862.of(class_7924.field_41254, new class_2960(id)); }

    public static final class_6862<class_2248> field_15486 = of("anvil").add(class_2246.field_10535, class_2246.field_10105, class_2246.field_10414); // ANVIL
    /**
     * Only the red bed here; the game's tag holds every bed colour.
     */
    public static final class_6862<class_2248> field_16443 = of("beds").add(class_2246.RED_BED); // BEDS
}
