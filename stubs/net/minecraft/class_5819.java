// Stand-in for Minecraft 1.20.1 (yarn: util.math.random.Random): a seedable random source.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random;

    public class_5819() { random = new Random(); }

    public class_5819(long seed) { random = new Random(seed); }

    public float method_43057() { return random.nextFloat(); }
}
