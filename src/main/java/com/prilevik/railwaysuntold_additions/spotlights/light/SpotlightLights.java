/*
 * A static holder for one light backend, which callers must treat as null until setBackend runs.
 */
package com.prilevik.railwaysuntold_additions.spotlights.light;

/**
 * Holds the globally installed spotlight light backend.
 */
public final class SpotlightLights {

    /**
     * This field is volatile so that a backend set on one thread is seen by readers on other
     * threads.
     */
    private static volatile SpotlightLightBackend backend;

    private SpotlightLights() {}

    public static void setBackend(SpotlightLightBackend newBackend) {
        backend = newBackend;
    }

    public static SpotlightLightBackend backend() {
        return backend;
    }
}
