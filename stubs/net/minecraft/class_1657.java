// Stand-in for Minecraft 1.20.1 (yarn: entity.player.PlayerEntity, with SleepFailureReason): inventory, abilities,
// messages, sleeping and menus.
package net.minecraft;

import com.mojang.datafixers.util.Either;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

public class class_1657 extends class_1309 {
    private final String name;
    protected class_1661 inventory = new class_1661();
    protected class_1656 abilities = new class_1656();
    /** Every message sent to the player, chat and action bar alike. */
    public final List<class_2561> messages = new ArrayList<>();
    public class_1703 currentScreenHandler;
    private int sleepTimer, screenHandlerSyncId;

    public class_1657(class_1937 world, UUID uuid, String name) {
        super(world);
        setUuid(uuid);
        this.name = name;
    }

    public class_2561 method_5477() { return class_2561.method_43470(name); }

    public class_1661 method_31548() { return inventory; }

    public class_1656 method_31549() { return abilities; }

    public boolean method_7337() { return abilities.field_7477; }

    @Override
    public class_1799 method_6047() { return inventory.getMainHandStack(); }

    @Override
    public class_1799 method_6079() { return inventory.offHand.get(0); }

    @Override
    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.MAIN_HAND) inventory.main.set(inventory.selectedSlot, stack); else inventory.offHand.set(0, stack);
    }

    @Override
    protected float getEyeHeight() {
        return method_6113() ? 0.2F : method_5715() ? 1.27F : 1.62F;
    }

    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }

    public int method_7297() { return sleepTimer; }

    /** trySleep: the player's part, which lies down and restarts the sleep timer. */
    public Either<class_1658, class_3902> method_7269(class_2338 pos) {
        method_18403(pos);
        sleepTimer = 0;
        return Either.right(class_3902.field_17274);
    }

    /** wakeUp(skipSleepTimer, updateSleepingPlayers). */
    public void method_7358(boolean skipSleepTimer, boolean updateSleepingPlayers) {
        method_18400();
        if (updateSleepingPlayers && method_37908() instanceof class_3218 world) world.method_8448();
        sleepTimer = skipSleepTimer ? 0 : 100;
    }

    /** openHandledScreen: builds the menu with the next sync id and keeps it as the open one. */
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, inventory, this);
        if (handler == null) return OptionalInt.empty();
        // A menu already open is replaced without being closed, where the game closes it first.
        currentScreenHandler = handler;
        return OptionalInt.of(handler.syncId);
    }

    /** On the server a menu that is no longer valid is closed; items get their inventory tick; while asleep the timer counts up to 100; on the server, day wakes the sleeper. */
    @Override
    public void tick() {
        super.tick();
        if (!method_37908().method_8608() && currentScreenHandler != null && !currentScreenHandler.method_7597(this)) {
            currentScreenHandler.method_7595(this);
            // The game falls back to the player's own inventory menu; here no menu stays open.
            currentScreenHandler = null;
        }
        inventory.updateItems(this);
        if (method_6113()) {
            sleepTimer = Math.min(sleepTimer + 1, 100);
            class_1937 world = method_37908();
            if (!world.method_8608() && !world.method_23886() && !world.method_8546()) method_7358(false, true);
        } else if (sleepTimer > 0 && ++sleepTimer >= 110) {
            sleepTimer = 0;
        }
    }

    public enum class_1658 {
        NOT_POSSIBLE_HERE, NOT_POSSIBLE_NOW, OTHER_PROBLEM
    }
}
