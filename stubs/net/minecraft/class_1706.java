// Stand-in for Minecraft 1.20.1 (yarn: screen.AnvilScreenHandler, with what it takes from ForgingScreenHandler): the
// anvil menu keeping its block context and its two input slots.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1706 extends class_1703 {
    public final class_3914 context;
    /** The two input slots (the game's ForgingScreenHandler input). */
    public final List<class_1799> input = new ArrayList<>(Collections.nCopies(2, class_1799.field_8037));

    public class_1706(int syncId, class_1661 playerInventory, class_3914 context) {
        super(null, syncId);
        this.context = context;
    }

    /** canUse, as ForgingScreenHandler answers it: an anvil is still at the context's position, the player within 8 blocks. */
    @Override
    public boolean method_7597(class_1657 player) {
        return context.method_17396((world, pos) -> world.method_8320(pos).method_26164(class_3481.field_15486)
                && player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0, true);
    }

    /** onClosed, as ForgingScreenHandler does it: through the context, the items left in the input go back to the player. */
    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        context.method_17393((world, pos) -> {
            for (int i = 0; i < input.size(); i++) player.method_31548().method_7398(input.set(i, class_1799.field_8037));
        });
    }

    /** Taking the result: as the game does, the anvil wears one step with a 12% chance (never for creative players). */
    public void onTakeOutput(class_1657 player) {
        // Unlike the game, taking the result here costs no levels and leaves both input slots as
        // they are; only the anvil wear runs.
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
