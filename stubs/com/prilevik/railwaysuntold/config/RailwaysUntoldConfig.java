// Stand-in for the railwaysuntold mod's config: only what railwaysuntold_additions calls.
package com.prilevik.railwaysuntold.config;

public class RailwaysUntoldConfig {
    private static final RailwaysUntoldConfig DEFAULT = new RailwaysUntoldConfig();

    public static RailwaysUntoldConfig getDefault() {
        return DEFAULT;
    }
}
