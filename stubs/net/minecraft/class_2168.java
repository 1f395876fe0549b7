// Stand-in for Minecraft 1.20.1 (yarn: server.command.ServerCommandSource): who runs a command, at what permission level.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_2168 {
    private final class_1297 entity;
    private final int level;
    public final List<class_2561> feedback = new ArrayList<>();
    public final List<class_2561> errors = new ArrayList<>();

    public class_2168(class_1297 entity, int level) {
        this.entity = entity;
        this.level = level;
    }

    public class_1297 method_9228() { return entity; }

    public boolean method_9259(int level) { return this.level >= level; }

    /** Kept, and shown to the player running it as the game does. */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        // broadcastToOps is ignored; unlike the game, no other operators are told.
        class_2561 text = feedbackSupplier.get();
        feedback.add(text);
        if (entity instanceof class_3222 player) player.method_43496(text);
    }

    public void method_9213(class_2561 message) {
        errors.add(message);
        if (entity instanceof class_3222 player) player.method_43496(message);
    }
}
