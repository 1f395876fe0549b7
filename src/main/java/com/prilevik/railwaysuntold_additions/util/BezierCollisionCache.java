/*
 * Maps packed block positions to collision shapes, and get answers a fixed low slab for positions
 * with no entry. populateFromBezier and clearFromBezier reach into a BezierConnection through
 * reflection. Both use its rasterise map, whose keys are pairs holding x and z and whose values
 * are y heights, and the first of its bePositions. Both derive the same block positions, so
 * clearing removes exactly what populating added. Reflection handles are resolved on the first
 * call and shared by all later calls. Any failure sets a flag that turns both methods into no-ops
 * for the rest of the run.
 */
package com.prilevik.railwaysuntold_additions.util;

import com.simibubi.create.content.trains.track.BezierConnection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_3532;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Cache of bezier track collision shapes keyed by block position.
 */
public class BezierCollisionCache {

    private static final Logger LOGGER = LoggerFactory.getLogger("RailwaysUntoldAdditions/BezierCollisionCache");

    /**
     * Keys are the long from method_10063, so equal positions map to one entry; the concurrent map
     * allows access from several threads.
     */
    private static final ConcurrentHashMap<Long, class_265> CACHE = new ConcurrentHashMap<>();
    /**
     * The box spans 0 to 16 on x and z and 0 to 4 on y.
     */
    private static final class_265 FALLBACK = class_2248.method_9541(0, 0, 0, 16, 4, 16);

    /**
     * These handles are static, unsynchronized and set once; reflectionFailed is never reset after
     * it becomes true.
     */
    private static Field bePositionsField;
    private static Method rasteriseMethod;
    private static Method coupleGetFirstMethod;
    private static Method pairGetFirstMethod;
    private static Method pairGetSecondMethod;
    private static boolean reflectionFailed;

    /**
     * Never returns null: a miss yields FALLBACK.
     */
    public static class_265 get(class_2338 pos) {
        class_265 shape = CACHE.get(pos.method_10063());
        return shape != null ? shape : FALLBACK;
    }

    public static void put(class_2338 pos, class_265 shape) {
        CACHE.put(pos.method_10063(), shape);
    }

    public static void remove(class_2338 pos) {
        CACHE.remove(pos.method_10063());
    }

    // ---- Reflection for BezierConnection internals ----

    private static boolean initReflection(BezierConnection connection) {
        // The failure flag is checked first, because a partial init that threw after setting
        // rasteriseMethod would otherwise look finished.
        if (reflectionFailed) return false;
        if (rasteriseMethod != null) return true;
        try {
            rasteriseMethod = connection.getClass().getMethod("rasterise");
            bePositionsField = connection.getClass().getField("bePositions");

            // Get BlockPos from Couple field
            Object bePositions = bePositionsField.get(connection);
            coupleGetFirstMethod = bePositions.getClass().getMethod("getFirst");

            // Initialize Pair methods from an actual rasterise() result
            Map<?, Double> testMap = (Map<?, Double>) rasteriseMethod.invoke(connection);
            // An empty rasterise result leaves the pair getters null, and initPairMethods later
            // resolves them from the first real key.
            if (!testMap.isEmpty()) {
                Object firstKey = testMap.keySet().iterator().next();
                pairGetFirstMethod = firstKey.getClass().getMethod("getFirst");
                pairGetSecondMethod = firstKey.getClass().getMethod("getSecond");
            }
            return true;
        } catch (Exception e) {
            LOGGER.warn("[BEZIER-COLLISION] Reflection init failed, bezier collision disabled: {}", e.getMessage());
            reflectionFailed = true;
            return false;
        }
    }

    /**
     * If the getters cannot be found, the global failure flag is set, which disables later
     * populate and clear calls too.
     */
    private static boolean initPairMethods(Object pairKey) {
        if (pairGetFirstMethod != null) return true;
        try {
            pairGetFirstMethod = pairKey.getClass().getMethod("getFirst");
            pairGetSecondMethod = pairKey.getClass().getMethod("getSecond");
            return true;
        } catch (Exception e) {
            LOGGER.warn("[BEZIER-COLLISION] Pair reflection failed: {}", e.getMessage());
            reflectionFailed = true;
            return false;
        }
    }

    /**
     * Populate the cache from a bezier connection's tile positions.
     */
    @SuppressWarnings("unchecked")
    public static void populateFromBezier(BezierConnection connection) {
        try {
            if (!initReflection(connection)) return;

            Map<Object, Double> yLevels = (Map<Object, Double>) rasteriseMethod.invoke(connection);
            // Positions from rasterise are offset from this first position of the couple.
            class_2338 bePos = (class_2338) coupleGetFirstMethod.invoke(bePositionsField.get(connection));

            for (var entry : yLevels.entrySet()) {
                Object key = entry.getKey();
                if (!initPairMethods(key)) return;
                int x = (int) pairGetFirstMethod.invoke(key);
                int z = (int) pairGetSecondMethod.invoke(key);
                double yValue = entry.getValue();

                // For example, a yValue of 2.3 gives floor 2 for the position, a frac of 0.3, and
                // a box from -0.7 to -0.45 inside the target block.
                int floor = class_3532.method_15357(yValue);
                class_2338 targetPos = new class_2338(x, floor, z).method_10081(bePos).method_10086(1);

                double frac = yValue - floor;
                double localY = frac - 1;
                class_265 shape = class_259.method_1081(0, localY, 0, 1, localY + 0.25, 1);
                put(targetPos, shape);
            }
        } catch (Exception e) {
            LOGGER.warn("[BEZIER-COLLISION] Failed to populate cache: {}", e.getMessage());
        }
    }

    /**
     * Clear cache entries for a bezier connection.
     */
    @SuppressWarnings("unchecked")
    public static void clearFromBezier(BezierConnection connection) {
        try {
            if (!initReflection(connection)) return;

            Map<Object, Double> yLevels = (Map<Object, Double>) rasteriseMethod.invoke(connection);
            class_2338 bePos = (class_2338) coupleGetFirstMethod.invoke(bePositionsField.get(connection));

            for (var entry : yLevels.entrySet()) {
                Object key = entry.getKey();
                if (!initPairMethods(key)) return;
                int x = (int) pairGetFirstMethod.invoke(key);
                int z = (int) pairGetSecondMethod.invoke(key);
                // The floor and offsets must match populateFromBezier exactly, or remove misses
                // the key that was put.
                int floor = class_3532.method_15357(entry.getValue());
                class_2338 targetPos = new class_2338(x, floor, z).method_10081(bePos).method_10086(1);
                remove(targetPos);
            }
        } catch (Exception e) {
            LOGGER.warn("[BEZIER-COLLISION] Failed to clear cache: {}", e.getMessage());
        }
    }
}
