package com.prilevik.railwaysuntold_additions.spotlights.light;

import com.prilevik.railwaysuntold_additions.spotlights.block.SpotlightBlockEntity;

/**
 * Backend that provides the light for spotlight block entities.
 */
public interface SpotlightLightBackend {

    /**
     * Adds {@code be}'s light to the backend.
     */
    void attach(SpotlightBlockEntity be);

    /**
     * Removes {@code be}'s light from the backend.
     */
    void detach(SpotlightBlockEntity be);
}
