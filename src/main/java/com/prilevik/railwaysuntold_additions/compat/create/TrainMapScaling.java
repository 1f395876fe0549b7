package com.prilevik.railwaysuntold_additions.compat.create;

/**
 * Shared scaling math for the Create train-map icons and track lines.
 * <p>
 * Below scale 1, icons are boosted by {@code 1/scale} and lines are widened
 * so they keep a visible size on screen.
 */
public final class TrainMapScaling {

    /** Scale floor: never boost a scale that's already ≥ 1. */
    public static final float ICON_FLOOR = 1f;

    /** Below this scale the lines are widened. */
    public static final float LINE_THRESHOLD = 1f;

    /** Minimum half-width (world blocks) of the line. */
    public static final float LINE_WORLD_HALF = 1f;

    /** Minimum half-width in screen pixels — stays visible, not a hairline. */
    public static final float LINE_MIN_HALF_PX = 0.5f;

    private TrainMapScaling() {}

    /**
     * {@code true} only when the icon needs rebasing — scale below the floor but
     * above zero. The zero check guards the {@code 1/scale} divide.
     */
    public static boolean shouldBoostIcon(float scale) {
        return scale > 0 && scale < ICON_FLOOR;
    }

    /**
     * Quad-scale multiplier for an icon: {@code 1/scale}, or 1 when the scale
     * is not above zero or already at the floor.
     */
    public static float iconBoost(float scale) {
        if (scale <= 0 || scale >= ICON_FLOOR) return 1f;
        return 1f / scale;
    }

    /** {@code true} when the line needs compensating — below the threshold, above zero. */
    public static boolean shouldDilateLines(float scale) {
        // Only positive scales below 1 count as needing wider lines.
        return scale > 0 && scale < LINE_THRESHOLD;
    }

    /**
     * Half-width (world blocks) for the line polyline. Full constant size at
     * {@code scale ≥ 1}; below it, a floor that keeps at least {@code LINE_MIN_HALF_PX}
     * on screen — and always ≥ 1.
     */
    public static float lineHalfWidthWorld(float scale) {
        if (scale <= 0) return LINE_WORLD_HALF;
        // At scale 0.25 this gives max(1, 2) = 2 blocks, which is 0.5 px on screen; at scale 1 or
        // above it stays at 1 block.
        return Math.max(LINE_WORLD_HALF, LINE_MIN_HALF_PX / scale);
    }
}
