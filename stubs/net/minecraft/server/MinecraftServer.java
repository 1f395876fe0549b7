// Stand-in for Minecraft 1.20.1 (yarn: server.MinecraftServer): worlds, players, the task queue, commands and ticking.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer implements Executor {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final CommandDispatcher<class_2168> commandDispatcher = new CommandDispatcher<>();

    public MinecraftServer() { new class_3218(this, class_1937.field_25179); }

    /** Called by each new server world of this server. */
    public void addWorld(class_3218 world) { worlds.put(world.method_27983(), world); }

    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }

    public class_3218 getWorld(class_5321<class_1937> key) { return worlds.get(key); }

    public class_3324 method_3760() { return playerManager; }

    public CommandDispatcher<class_2168> getCommandDispatcher() { return commandDispatcher; }

    /** A source for the player, at the player's operator level. */
    public class_2168 createCommandSource(class_3222 player) {
        return new class_2168(player, playerManager.getOpLevel(player.method_5667()));
    }

    /** Queues the task; it runs at the start of the next tick. */
    @Override
    public void execute(Runnable task) { tasks.add(task); }

    /** Runs the tasks queued before this tick, then ticks every world. */
    public void tick() {
        // The game runs a task at once when execute is called on the server thread; here every
        // task waits for this loop.
        for (int n = tasks.size(); n > 0; n--) {
            Runnable task = tasks.poll();
            if (task != null) task.run();
        }
        for (class_3218 world : new ArrayList<>(worlds.values())) world.tick();
    }
}
