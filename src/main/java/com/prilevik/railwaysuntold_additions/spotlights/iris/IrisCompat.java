package com.prilevik.railwaysuntold_additions.spotlights.iris;

import dev.architectury.platform.Platform;

/**
 * Compile-safe wrapper around the Iris API. When the optional Iris dependency is absent,
 * {@link #areShadersActive()} always returns {@code false} and the Iris API is never called.
 *
 * <p>{@code IrisHook} is only invoked when {@code Platform.isModLoaded("iris")} is true.
 */
public final class IrisCompat {

    /**
     * Volatile because refresh runs on the client tick thread while light behaviors may read the
     * flag from another thread.
     */
    private static volatile boolean shadersActive = false;

    private IrisCompat() {}

    /** @return true if Iris reported a shader pack in use at the last {@link #refresh()}. */
    public static boolean areShadersActive() {
        return shadersActive;
    }

    /**
     * Re-poll Iris state. Cheap to call once per client tick from a higher layer
     * (e.g. {@code SpotlightsDynamicLightsInitializer}).
     */
    public static void refresh() {
        // The isLoaded check comes first so IrisHook, and with it the Iris API class, is only
        // touched when Iris is present.
        shadersActive = Platform.isModLoaded("iris") && IrisHook.isShaderPackInUse();
    }
}
