// Stand-in for Minecraft 1.20.1 (yarn: util.math.BlockPos): only what the mod calls.
package net.minecraft;

public class class_2338 extends class_2382 {
    // Packed long layout as the game's: x in the top 26 bits, z in the next 26, y in the low 12.
    private static final int XZ_BITS = 26, Y_BITS = 12, X_SHIFT = Y_BITS + XZ_BITS;

    public class_2338(int x, int y, int z) { super(x, y, z); }

    public long method_10063() {
        return ((long) method_10263() & (1L << XZ_BITS) - 1) << X_SHIFT
                | ((long) method_10260() & (1L << XZ_BITS) - 1) << Y_BITS
                | (long) method_10264() & (1L << Y_BITS) - 1;
    }

    public static class_2338 method_10092(long packed) {
        int x = (int) (packed >> X_SHIFT);
        int y = (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS));
        int z = (int) (packed << (64 - X_SHIFT) >> (64 - XZ_BITS));
        return new class_2338(x, y, z);
    }

    public class_2338 method_10081(class_2382 v) {
        return new class_2338(method_10263() + v.method_10263(), method_10264() + v.method_10264(), method_10260() + v.method_10260());
    }

    public class_2338 method_10086(int n) { return new class_2338(method_10263(), method_10264() + n, method_10260()); }

    public class_2338 method_10093(class_2350 dir) { return method_10081(dir.method_10163()); }

    public class_243 method_46558() { return class_243.method_24953(this); }

    public static class_2338 method_49638(class_2374 pos) {
        return new class_2338(class_3532.method_15357(pos.getX()), class_3532.method_15357(pos.getY()), class_3532.method_15357(pos.getZ()));
    }
}
