// Stand-in for Minecraft 1.20.1 (yarn: block.entity.BlockEntity): type, position, cached state, world, dirty and
// removed flags, and the NBT hooks; only what the mod and the other stand-ins call.
package net.minecraft;

public abstract class class_2586 {
    private final class_2591<?> type;
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    protected class_1937 world;
    private boolean removed;
    public boolean dirty;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
        this.cachedState = state;
    }

    public class_2591<?> getType() { return type; }
    public class_2338 method_11016() { return field_11867; }
    public class_2680 method_11010() { return cachedState; }
    public void setCachedState(class_2680 state) { cachedState = state; }
    public class_1937 getWorld() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }

    /**
     * Only sets the flag; the game also marks the world's chunk for saving and updates
     * comparators.
     */
    public void method_5431() { dirty = true; }

    protected void method_11007(class_2487 nbt) {}

    public void method_11014(class_2487 nbt) {}

    /** What the block entity saves: a new compound filled by writeNbt. */
    public class_2487 createNbt() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }

    public void method_11012() { removed = true; }

    public boolean isRemoved() { return removed; }
}
