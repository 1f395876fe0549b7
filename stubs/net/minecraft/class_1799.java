// Stand-in for Minecraft 1.20.1 (yarn: item.ItemStack): an item, a count and optional nbt.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1792 item) { this(item, 1); }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** The block's item (registered by its BlockItem); empty when the block has none. */
    public class_1799(class_2248 block) { this(class_1792.BLOCK_ITEMS.get(block), 1); }

    /**
     * Null for an empty stack, where the game's getItem gives the air item.
     */
    public class_1792 method_7909() { return method_7960() ? null : item; }

    public boolean method_7960() { return item == null || count <= 0; }

    public int getCount() { return method_7960() ? 0 : count; }

    public void setCount(int count) { if (this != field_8037) this.count = count; }

    public void method_7934(int amount) { setCount(count - amount); }

    public class_2487 method_7969() { return nbt; }

    public void setNbt(class_2487 nbt) { if (this != field_8037) this.nbt = nbt; }

    public class_2487 method_7948() {
        if (nbt == null) setNbt(new class_2487());
        return nbt;
    }

    public class_1799 copy() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) copy.nbt = nbt.method_10553();
        return copy;
    }

    /**
     * The game prints count and registry name, not class name and nbt.
     */
    @Override
    public String toString() { return getCount() + " " + (item == null ? "air" : item.getClass().getSimpleName()) + (nbt != null ? nbt : ""); }
}
