// Stand-in for Minecraft 1.20.1 (yarn: sound.BlockSoundGroup): volume and pitch only.
package net.minecraft;

public final class class_2498 {
    public static final class_2498 field_11533 = new class_2498(1.0F, 1.5F); // METAL

    public final float volume, pitch;

    public class_2498(float volume, float pitch) { this.volume = volume; this.pitch = pitch; }
}
