// Stand-in for Create's Pair: two values, usable as a map key.
package com.simibubi.create.foundation.utility;

public record Pair<F, S>(F first, S second) {
    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}
