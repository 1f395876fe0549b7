package com.prilevik.railwaysuntold_additions.spotlights.iris;

import net.irisshaders.iris.api.v0.IrisApi;

/** Isolated holder for the Iris API call. Only invoked when the {@code iris} mod is loaded. */
final class IrisHook {
    private IrisHook() {}
    static boolean isShaderPackInUse() {
        // Any Throwable, including linkage errors from a mismatched Iris API, is reported as no
        // shader pack in use.
        try {
            return IrisApi.getInstance().isShaderPackInUse();
        } catch (Throwable t) {
            return false;
        }
    }
}
