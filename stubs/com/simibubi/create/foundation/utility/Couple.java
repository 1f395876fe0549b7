// Stand-in for Create's Couple: two values of one type.
package com.simibubi.create.foundation.utility;

public record Couple<T>(T first, T second) {
    public T getFirst() {
        return first;
    }

    public T getSecond() {
        return second;
    }
}
