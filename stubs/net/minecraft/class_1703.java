// Stand-in for Minecraft 1.20.1 (yarn: screen.ScreenHandler): a menu with its type and sync id.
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

    public boolean method_7597(class_1657 player) { return true; }
}
