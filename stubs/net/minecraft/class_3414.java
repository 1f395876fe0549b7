// Stand-in for Minecraft 1.20.1 (yarn: sound.SoundEvent): a sound id.
package net.minecraft;

public final class class_3414 {
    private final class_2960 id;

    public class_3414(class_2960 id) { this.id = id; }

    public class_2960 getId() { return id; }

    @Override
    public String toString() { return id.toString(); }
}
