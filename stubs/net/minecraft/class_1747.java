// Stand-in for Minecraft 1.20.1 (yarn: item.BlockItem): places its block where the player clicks.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1793 settings) {
        super(settings);
        this.block = block;
        BLOCK_ITEMS.put(block, this);
    }

    public class_2248 getBlock() { return block; }

    @Override
    public class_1269 method_7884(class_1838 context) { return place(new class_1750(context)); }

    /** Sets the block's placement state at the placement position, calls onPlaced and spends one item unless creative. */
    public class_1269 place(class_1750 context) {
        if (!context.canPlace()) return class_1269.field_5814;
        class_2680 state = block.method_9605(context);
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        if (state == null || !world.method_8652(pos, state, 3)) return class_1269.field_5814;
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        block.method_9567(world, pos, world.method_8320(pos), player, stack);
        if (player == null || !player.method_7337()) stack.method_7934(1);
        return class_1269.method_29236(world.method_8608());
    }
}
