// Stand-in for Minecraft 1.20.1 (yarn: world.World): block states and block entities by position, entities, time,
// weather, dimension, sounds and world events, and a block raycast.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = class_5321.of(class_7924.WORLD, new class_2960("overworld"));

    public final boolean field_9236;
    private final class_5321<class_1937> key;
    private final class_2874 dimension;
    protected final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    protected long time;
    protected boolean thundering;
    private class_2338 spawnPos = new class_2338(0, 0, 0);

    public record PlayedSound(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {}
    public record WorldEvent(int eventId, class_2338 pos, int data) {}

    public PlayedSound lastSound;
    public final List<WorldEvent> worldEvents = new ArrayList<>();

    protected class_1937(boolean isClient, class_5321<class_1937> key, class_2874 dimension) {
        this.field_9236 = isClient;
        this.key = key;
        this.dimension = dimension;
    }

    public boolean method_8608() { return field_9236; }

    public class_5321<class_1937> method_27983() { return key; }

    public class_2874 method_8597() { return dimension; }

    /**
     * Always null here; a server world in the game returns its server.
     */
    public MinecraftServer method_8503() { return null; }

    // ---- blocks

    private static boolean isAir(class_2680 state) { return state.method_26204() == class_2246.field_10124; }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = states.get(pos);
        // Any unset position reads as air, with no build-height limit, where the game gives void
        // air outside it.
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    @Override
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    /** Sets the state; a changed block drops its old block entity and gets a new one if it provides one. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // The flags are ignored: no neighbour updates, client sync or onStateReplaced and
        // onBlockAdded calls, all of which the game makes.
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (isAir(state)) states.remove(pos); else states.put(pos, state);
        class_2586 be = blockEntities.get(pos);
        if (old.method_26204() != state.method_26204()) {
            if (be != null) {
                blockEntities.remove(pos);
                be.method_11012();
            }
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 created = provider.method_10123(pos, state);
                if (created != null) {
                    created.setWorld(this);
                    blockEntities.put(pos, created);
                }
            }
        } else if (be != null) {
            be.setCachedState(state);
        }
        return true;
    }

    public boolean setBlockState(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    /** Walks the ray block by block to the first non-air block and the face it enters. */
    public class_3965 method_17742(class_3959 context) {
        // Any non-air block counts as a full cube; the context's shape and fluid modes, which the
        // game's raycast honours, are ignored.
        class_243 s = context.getStart(), e = context.getEnd();
        double dx = e.field_1352 - s.field_1352, dy = e.field_1351 - s.field_1351, dz = e.field_1350 - s.field_1350;
        int x = class_3532.method_15357(s.field_1352), y = class_3532.method_15357(s.field_1351), z = class_3532.method_15357(s.field_1350);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = sx == 0 ? Double.MAX_VALUE : 1 / Math.abs(dx), tdy = sy == 0 ? Double.MAX_VALUE : 1 / Math.abs(dy), tdz = sz == 0 ? Double.MAX_VALUE : 1 / Math.abs(dz);
        double tx = sx == 0 ? Double.MAX_VALUE : (sx > 0 ? x + 1 - s.field_1352 : s.field_1352 - x) * tdx;
        double ty = sy == 0 ? Double.MAX_VALUE : (sy > 0 ? y + 1 - s.field_1351 : s.field_1351 - y) * tdy;
        double tz = sz == 0 ? Double.MAX_VALUE : (sz > 0 ? z + 1 - s.field_1350 : s.field_1350 - z) * tdz;
        double t = 0;
        class_2350 entered = null;
        while (t <= 1) {
            class_2338 pos = new class_2338(x, y, z);
            if (!isAir(method_8320(pos))) {
                class_2350 side = entered != null ? entered : facing(-dx, -dy, -dz);
                return new class_3965(new class_243(s.field_1352 + dx * t, s.field_1351 + dy * t, s.field_1350 + dz * t), side, pos, entered == null);
            }
            if (tx < ty && tx < tz) {
                t = tx; tx += tdx; x += sx; entered = sx > 0 ? class_2350.field_11039 : class_2350.field_11034;
            } else if (ty < tz) {
                t = ty; ty += tdy; y += sy; entered = sy > 0 ? class_2350.field_11033 : class_2350.field_11036;
            } else {
                t = tz; tz += tdz; z += sz; entered = sz > 0 ? class_2350.field_11043 : class_2350.field_11035;
            }
        }
        return class_3965.createMissed(e, facing(-dx, -dy, -dz), class_2338.method_49638(e));
    }

    private static class_2350 facing(double x, double y, double z) {
        class_2350 best = class_2350.field_11043;
        double bestDot = -Double.MAX_VALUE;
        for (class_2350 d : class_2350.values()) {
            class_2382 v = d.method_10163();
            double dot = x * v.method_10263() + y * v.method_10264() + z * v.method_10260();
            if (dot > bestDot) { bestDot = dot; best = d; }
        }
        return best;
    }

    // ---- entities

    public boolean spawnEntity(class_1297 entity) {
        entity.setWorld(this);
        // Returns true even when an entity with the same id is already present and this one is
        // skipped; the game's server world returns false when it cannot add one.
        entities.putIfAbsent(entity.method_5628(), entity);
        return true;
    }

    public void removeEntity(class_1297 entity) { entities.remove(entity.method_5628(), entity); }

    public class_1297 method_8469(int id) { return entities.get(id); }

    public Collection<class_1297> getEntities() { return Collections.unmodifiableCollection(entities.values()); }

    public List<? extends class_1657> method_18456() {
        return entities.values().stream().filter(e -> e instanceof class_1657).map(e -> (class_1657) e).toList();
    }

    // ---- time, weather, spawn

    public long method_8510() { return time; }

    public void setTime(long time) { this.time = time; }

    /** Night is time of day 13000 to 23000. */
    public boolean method_23886() {
        // Only the clock counts here; the game's isNight also weighs dimension and weather through
        // sky darkness.
        long dayTime = Math.floorMod(time, 24000L);
        return dayTime >= 13000 && dayTime < 23000;
    }

    public boolean method_8546() { return thundering; }

    public void setThundering(boolean thundering) { this.thundering = thundering; }

    /**
     * Always the origin here, not the world's saved spawn.
     */
    public class_2338 method_43126() { return spawnPos; }


    // ---- sounds and events

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Kept as the last call only; no player hears it.
        lastSound = new PlayedSound(except, pos, sound, category, volume, pitch);
    }

    public void method_20290(int eventId, class_2338 pos, int data) { worldEvents.add(new WorldEvent(eventId, pos, data)); }

    // ---- ticking

    protected void advanceTime() { time++; }

    /** One tick: time moves on, block-entity tickers run, then entities tick. */
    @SuppressWarnings("unchecked")
    public void tick() {
        advanceTime();
        for (class_2586 be : new ArrayList<>(blockEntities.values())) {
            class_2680 state = be.method_11010();
            if (blockEntities.get(be.method_11016()) != be || !(state.method_26204() instanceof class_2343 provider)) continue;
            class_5558<class_2586> ticker = provider.method_31645(this, state, (class_2591<class_2586>) be.getType());
            if (ticker != null) ticker.tick(this, be.method_11016(), state, be);
        }
        for (class_1297 entity : new ArrayList<>(entities.values())) {
            if (!entity.isRemoved()) entity.tick();
        }
    }
}
