// Stand-in for the railwaysuntold mod's avoidance zone: a box of blocks, both corners inclusive.
package com.prilevik.railwaysuntold.worldgen.api;

import net.minecraft.class_2338;

public record AvoidanceZone(class_2338 min, class_2338 max) {
    public boolean contains(class_2338 pos) {
        return pos.method_10263() >= min.method_10263() && pos.method_10263() <= max.method_10263()
                && pos.method_10264() >= min.method_10264() && pos.method_10264() <= max.method_10264()
                && pos.method_10260() >= min.method_10260() && pos.method_10260() <= max.method_10260();
    }
}
