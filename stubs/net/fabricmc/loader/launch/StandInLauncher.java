// Stand-in for Fabric Loader's start-up (and the integrated server's life): calls the mod's entry points from
// fabric.mod.json, fires Architectury's lifecycle events, runs one server and its local client in this JVM.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dev.architectury.event.events.client.ClientPlayerEvent;
import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.registries.DeferredRegister;
import dev.lambdaurora.lambdynlights.api.DynamicLightsInitializer;
import dev.lambdaurora.lambdynlights.api.behavior.DynamicLightBehaviorManager;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2170;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7157;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public final class StandInLauncher {
    public static final List<String> DEFAULT_MODS =
            List.of("minecraft", "fabricloader", "architectury", "cloth-config", "create", "railwaysuntold", "lambdynlights", "iris");
    /** The behaviour manager handed to LambDynamicLights initializers. */
    public static final DynamicLightBehaviorManager DYNAMIC_LIGHTS = new DynamicLightBehaviorManager();
    public static MinecraftServer server;
    public static class_3222 player;
    private static boolean modsInitialized;

    private StandInLauncher() {}

    private static List<String> loadedMods() {
        String mods = System.getProperty("standin.mods");
        return mods == null ? DEFAULT_MODS : Arrays.stream(mods.split(",")).map(String::trim).toList();
    }

    /**
     * Answers from the standin.mods property or DEFAULT_MODS, not from the mods actually found, as
     * Fabric Loader's isModLoaded does.
     */
    public static boolean isModLoaded(String id) {
        return loadedMods().contains(id);
    }

    /** Initialises the mods (once per JVM, as the loader does), then starts a server and joins one player. */
    public static void start() {
        if (!modsInitialized) {
            modsInitialized = true;
            JsonObject entrypoints = readModJson().getAsJsonObject("entrypoints");
            for (Object o : entrypoints(entrypoints, "main")) ((ModInitializer) o).onInitialize();
            for (Object o : entrypoints(entrypoints, "client")) ((ClientModInitializer) o).onInitializeClient();
            if (isModLoaded("lambdynlights")) {
                for (Object o : entrypoints(entrypoints, "lambdynlights:initializer"))
                    ((DynamicLightsInitializer) o).onInitializeDynamicLights(() -> DYNAMIC_LIGHTS);
            }
            LifecycleEvent.SETUP.invoker().run();
        }
        server = new MinecraftServer();
        CommandRegistrationEvent.EVENT.invoker().register(server.getCommandDispatcher(), new class_7157(), class_2170.class_5364.INTEGRATED);
        LifecycleEvent.SERVER_STARTED.invoker().stateChanged(server);
        player = joinPlayer("Player");
    }

    private static JsonObject readModJson() {
        try (InputStream in = StandInLauncher.class.getResourceAsStream("/fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json not found on the classpath");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Object> entrypoints(JsonObject entrypoints, String key) {
        List<Object> instances = new ArrayList<>();
        if (entrypoints == null || !entrypoints.has(key)) return instances;
        for (JsonElement e : entrypoints.getAsJsonArray(key)) {
            // Only plain class names are handled, each built through its no-arg constructor;
            // Fabric's default language adapter also accepts class::field and class::method
            // references.
            String className = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
            try {
                instances.add(Class.forName(className).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("Cannot create entry point " + className, ex);
            }
        }
        return instances;
    }

    /** Joins a player to the overworld; the first one to join is also the client's local player. */
    public static class_3222 joinPlayer(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        class_3218 world = server.method_30002();
        class_3222 joined = new class_3222(server, world, uuid, name);
        server.method_3760().addPlayer(joined);
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            class_638 clientWorld = new class_638(world);
            client.field_1687 = clientWorld;
            client.field_1724 = new class_746(clientWorld, uuid, name);
        }
        PlayerEvent.PLAYER_JOIN.invoker().join(joined);
        return joined;
    }

    /** Disconnects a player: quit events, and the client leaves the world when it is the local player. */
    public static void quitPlayer(class_3222 quitting) {
        PlayerEvent.PLAYER_QUIT.invoker().quit(quitting);
        server.method_3760().removePlayer(quitting);
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null && client.field_1724.method_5667().equals(quitting.method_5667())) {
            ClientPlayerEvent.CLIENT_PLAYER_QUIT.invoker().process(client.field_1724);
            client.method_1507(null);
            client.field_1724 = null;
            client.field_1687 = null;
        }
        if (player == quitting) player = null;
    }

    /** Ticks the server, then the client, n times. */
    public static void tick(int n) {
        class_310 client = class_310.method_1551();
        // Server and client tick in turn on this one thread, whereas the game runs the integrated
        // server on a thread of its own.
        for (int i = 0; i < n; i++) {
            server.tick();
            TickEvent.SERVER_POST.invoker().tick(server);
            if (client.field_1687 != null) client.field_1687.tick();
            client.tick();
            ClientTickEvent.CLIENT_POST.invoker().tick(client);
            DYNAMIC_LIGHTS.tick();
        }
    }

    /** Stops the server: the stopping event, then every player is disconnected. */
    public static void stop() {
        LifecycleEvent.SERVER_STOPPING.invoker().stateChanged(server);
        for (class_3222 p : new ArrayList<>(server.method_3760().getPlayerList())) quitPlayer(p);
        server = null;
    }

    public static void main(String[] args) {
        start();
        tick(5);
        System.out.println("Loaded mods: " + loadedMods());
        System.out.println("Blocks: " + DeferredRegister.entries(class_7924.field_41254).keySet());
        System.out.println("Items: " + DeferredRegister.entries(class_7924.field_41197).keySet());
        System.out.println("Block entities: " + DeferredRegister.entries(class_7924.field_41255).keySet());
        System.out.println("Menus: " + DeferredRegister.entries(class_7924.field_41207).keySet());
        System.out.println("Creative tabs: " + DeferredRegister.entries(class_7924.field_44688).keySet());
        System.out.println("Commands: " + server.getCommandDispatcher().getRoot().getChildren().stream().map(c -> c.getName()).toList());
        System.out.println("Network receivers (C2S): " + NetworkManager.receiverIds(NetworkManager.Side.C2S));
        System.out.println("Network receivers (S2C): " + NetworkManager.receiverIds(NetworkManager.Side.S2C));
        stop();
    }
}
