// Stand-in for Minecraft 1.20.1 (yarn: entity.LivingEntity): hands, random and sleeping in a bed.
package net.minecraft;

import java.util.Optional;

public class class_1309 extends class_1297 {
    private class_2338 sleepingPosition;
    private class_1799 mainHand = class_1799.field_8037, offHand = class_1799.field_8037;
    public class_5819 random = new class_5819();

    public class_1309(class_1937 world) { super(world); }

    public class_5819 method_6051() { return random; }

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.MAIN_HAND ? method_6047() : method_6079(); }

    public class_1799 method_6047() { return mainHand; }

    public class_1799 method_6079() { return offHand; }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.MAIN_HAND) mainHand = stack; else offHand = stack;
    }

    public Optional<class_2338> method_18398() { return Optional.ofNullable(sleepingPosition); }

    public void method_18402(class_2338 pos) { sleepingPosition = pos; }

    public void method_18399() { sleepingPosition = null; }

    public boolean method_6113() { return sleepingPosition != null; }

    /** startSleeping: lies down on the bed at pos. */
    public void method_18403(class_2338 pos) {
        // Leaves the bed block's occupied flag unset, unlike the game.
        method_18380(class_4050.field_18078);
        method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.6875, pos.method_10260() + 0.5);
        method_18402(pos);
        method_18800(0, 0, 0);
    }

    /** stopSleeping: stands up and forgets the bed. */
    public void method_18400() {
        // Neither frees the bed nor moves the entity off it, unlike the game.
        method_18380(class_4050.field_18076);
        method_18399();
    }
}
