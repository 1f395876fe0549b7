package com.prilevik.railwaysuntold_additions.fabric.spotlights.iris;

/**
 * Shader detection shim. Shaders are always reported as inactive and
 * {@link #refresh()} does nothing.
 */
public final class IrisCompat {
    private IrisCompat() {}

    /**
     * Because this always returns false, the shader range multiplier and knee factor never take
     * effect.
     */
    public static boolean areShadersActive() {
        return false;
    }

    public static void refresh() {
    }
}
