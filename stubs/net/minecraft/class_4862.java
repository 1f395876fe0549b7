// Stand-in for Minecraft 1.20.1 (yarn: screen.SmithingScreenHandler): a workstation menu keeping its block context.
package net.minecraft;

public class class_4862 extends class_1703 {
    public final class_3914 context;

    public class_4862(int syncId, class_1661 playerInventory, class_3914 context) {
        // Null menu type here; the game passes the smithing menu type.
        super(null, syncId);
        this.context = context;
    }

    @Override
    public boolean method_7597(class_1657 player) { return method_17695(context, player, class_2246.field_16329); }
}
