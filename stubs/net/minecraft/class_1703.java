// Stand-in for Minecraft 1.20.1 (yarn: screen.ScreenHandler): a menu with its type and sync id, its validity and close.
package net.minecraft;

public abstract class class_1703 {
    private final class_3917<?> type;
    public final int syncId;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.syncId = syncId;
    }

    public class_3917<?> getType() { return type; }

    /** No slots are modelled, so shift-clicking moves nothing. */
    public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }

    /** canUse: asked by the server every tick; a menu that answers false is closed. */
    public abstract boolean method_7597(class_1657 player);

    /** onClosed: the menu's own items go back to the player (none here; the cursor stack is not modelled). */
    public void method_7595(class_1657 player) {}

    /** canUse(context, player, block): the block is still at the context's position and the player within 8 blocks of it. */
    protected static boolean method_17695(class_3914 context, class_1657 player, class_2248 block) {
        return context.method_17396((world, pos) -> world.method_8320(pos).method_26204() == block
                && player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0, true);
    }
}
