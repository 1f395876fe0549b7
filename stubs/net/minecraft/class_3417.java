// Stand-in for Minecraft 1.20.1 (yarn: sound.SoundEvents): the sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    private class_3417() {}

    public static final class_3414 field_14962 = new class_3414(new class_2960("block.lever.click")); // BLOCK_LEVER_CLICK
}
