// Stand-in for Minecraft 1.20.1 (yarn: screen.AnvilScreenHandler): the anvil menu keeping its block context.
package net.minecraft;

public class class_1706 extends class_1703 {
    public final class_3914 context;

    public class_1706(int syncId, class_1661 playerInventory, class_3914 context) {
        super(null, syncId);
        this.context = context;
    }

    /** Taking the result: as the game does, the anvil wears one step with a 12% chance (never for creative players). */
    public void onTakeOutput(class_1657 player) {
        context.method_17393((world, pos) -> {
            class_2680 state = world.method_8320(pos);
            if (!player.method_31549().field_7477 && state.method_26164(class_3481.field_15486) && player.method_6051().method_43057() < 0.12F) {
                class_2680 damaged = class_2199.method_9346(state);
                if (damaged == null) {
                    world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                    world.method_20290(1029, pos, 0);
                } else {
                    world.method_8652(pos, damaged, 2);
                    world.method_20290(1030, pos, 0);
                }
            } else {
                world.method_20290(1030, pos, 0);
            }
        });
    }
}
