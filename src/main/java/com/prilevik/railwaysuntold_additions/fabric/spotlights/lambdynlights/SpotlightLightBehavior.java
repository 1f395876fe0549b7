package com.prilevik.railwaysuntold_additions.fabric.spotlights.lambdynlights;

import com.prilevik.railwaysuntold_additions.spotlights.iris.IrisCompat;

import dev.lambdaurora.lambdynlights.api.behavior.DynamicLightBehavior;

import net.minecraft.class_2338;
import net.minecraft.class_3532;

import org.jetbrains.annotations.Range;
import org.joml.Vector3d;

/**
 * Spotlight emitter registered with LambDynamicLights' behaviour
 * manager. Each instance lights a <em>cone</em>: a small source at the origin
 * widening toward a circular end radius reached at {@link #range}.
 */
public class SpotlightLightBehavior implements DynamicLightBehavior {

    // ---- Cone profile constants ---------------------------------------------

    /** Radius (blocks) of the circular source disc at the emitter. */
    private static final double SOURCE_RADIUS = 1.0;

    /** Fraction of the local cone radius that stays at full brightness before falloff. */
    private static final double CORE_FRACTION = 0.55;

    /**
     * Multiplier applied to {@link #range} when shaders are active.
     */
    private static final double SHADER_RANGE_MULT = 1.33;

    /**
     * Fraction of the effective range at which the distance fade begins. The
     * cone holds its luminance up to this point and then fades out toward
     * the far end.
     */
    private static final double SHADER_KNEE_FACTOR = 0.60;
    /**
     * BASE_KNEE_FACTOR is the knee used without shaders: the fade starts at 75% of the range, for
     * example 18 of 24 blocks.
     */
    private static final double BASE_KNEE_FACTOR   = 0.75;

    // ---- Configuration ------------------------------------------------------

    private final Vector3d origin    = new Vector3d();
    private final Vector3d direction = new Vector3d(0, 0, 1);
    private       double   range;
    private       double   cosHalfAngle;
    private       double   tanHalfAngle;
    private       int      luminance;

    // ---- Change-detection snapshot ------------------------------------------

    private final Vector3d prevOrigin    = new Vector3d(Double.NaN, Double.NaN, Double.NaN);
    private final Vector3d prevDirection = new Vector3d(Double.NaN, Double.NaN, Double.NaN);
    private       double   prevRange         = -1;
    private       double   prevCosHalfAngle  = -1;
    private       int      prevLuminance     = -1;
    private       boolean  prevShaders       = false;

    /**
     * The volatile flag makes removal set on one thread visible to a manager that polls from
     * another.
     */
    private volatile boolean removed = false;

    /**
     * If &gt; 0, {@link #isRemoved()} returns {@code true} once this many
     * consecutive calls pass without an {@link #update(double, double, double,
     * double, double, double)} in between. Lets moving-contraption lights
     * auto-vanish once their updates stop. {@code -1} disables.
     */
    private int autoExpiryThreshold = -1;
    private int pollsSinceUpdate = 0;

    // ---- Construction -------------------------------------------------------

    public SpotlightLightBehavior(int luminance, double range, double halfAngleDegrees) {
        this.luminance = luminance;
        this.range     = range;
        setHalfAngleDegrees(halfAngleDegrees);
    }

    public void setHalfAngleDegrees(double halfAngleDegrees) {
        double rad = Math.toRadians(halfAngleDegrees);
        this.cosHalfAngle = Math.cos(rad);
        // The cosine is kept only for change detection, and the tangent sizes the cone. For 28
        // degrees the tangent is about 0.53, which gives an end radius of about 12.8 blocks at 24
        // blocks.
        this.tanHalfAngle = Math.tan(rad);
    }

    // ---- Mutators / lifecycle -----------------------------------------------

    private double effectiveRange() {
        return IrisCompat.areShadersActive() ? range * SHADER_RANGE_MULT : range;
    }

    private double effectiveKneeFactor() {
        return IrisCompat.areShadersActive() ? SHADER_KNEE_FACTOR : BASE_KNEE_FACTOR;
    }

    public void update(double ox, double oy, double oz,
                       double dx, double dy, double dz) {
        origin.set(ox, oy, oz);
        direction.set(dx, dy, dz);
        // A near-zero direction is left unnormalised so it never divides by zero. Such a direction
        // then lights nothing, because alongDist stays at or below 0.
        if (direction.lengthSquared() > 1e-9) direction.normalize();
        pollsSinceUpdate = 0;
    }

    public void markRemoved() {
        this.removed = true;
    }

    /**
     * Enables auto-expiry: after {@code maxPollsWithoutUpdate} consecutive
     * {@link #isRemoved()} calls with no intervening update, the behaviour
     * will report itself removed. Pass {@code -1} to disable.
     */
    public void enableAutoExpiry(int maxPollsWithoutUpdate) {
        this.autoExpiryThreshold = maxPollsWithoutUpdate;
        this.pollsSinceUpdate = 0;
    }

    // ---- DynamicLightBehavior -----------------------------------------------

    @Override
    public @Range(from = 0, to = 15) double lightAtPos(class_2338 pos, double falloffRatio) {
        double cx = pos.method_10263() + 0.5 - origin.x;
        double cy = pos.method_10264() + 0.5 - origin.y;
        double cz = pos.method_10260() + 0.5 - origin.z;

        double R = effectiveRange();
        double alongDist = cx * direction.x + cy * direction.y + cz * direction.z;
        // Blocks behind the emitter or beyond the range get no light.
        if (alongDist <= 0.0) return 0.0;
        if (alongDist > R)    return 0.0;

        double distSq = cx * cx + cy * cy + cz * cz;
        double perpSq = distSq - alongDist * alongDist;
        // Rounding can push perpSq slightly below zero, and sqrt would then return NaN.
        if (perpSq < 0.0) perpSq = 0.0;
        double perpDist = Math.sqrt(perpSq);

        double endRadius   = R * tanHalfAngle;
        // The radius grows with the square root of the distance, so the cone widens quickly near
        // the lens. It is held at least at the 1-block source disc. For example, at 6 of 24 blocks
        // the radius is max(1, 12.8 × 0.5) = 6.4.
        double localRadius = Math.max(SOURCE_RADIUS, endRadius * Math.sqrt(alongDist / R));
        if (perpDist > localRadius) return 0.0;

        double radialFactor;
        double rNorm = perpDist / localRadius;
        if (rNorm <= CORE_FRACTION) {
            radialFactor = 1.0;
        } else {
            // Past 55% of the local radius, brightness falls off as 1 minus t squared and reaches
            // 0 at the edge.
            double edgeT = (rNorm - CORE_FRACTION) / (1.0 - CORE_FRACTION);
            radialFactor = 1.0 - edgeT * edgeT;
        }

        double kneeDist = R * effectiveKneeFactor();
        double fAlong = alongDist <= kneeDist ? 1.0
                                              : (R - alongDist) / (R - kneeDist);
        // Smoothstep eases the distance fade: it gives 1 at the knee and 0 at the far end.
        double alongFactor = fAlong * fAlong * (3 - 2 * fAlong);

        return luminance * radialFactor * alongFactor;
    }

    @Override
    public boolean hasChanged() {
        boolean shaders = IrisCompat.areShadersActive();
        // The manager relights only when this returns true. The snapshot below must list every
        // field that lightAtPos reads.
        if (origin.equals(prevOrigin) && direction.equals(prevDirection)
                && range == prevRange && cosHalfAngle == prevCosHalfAngle
                && luminance == prevLuminance && shaders == prevShaders) {
            return false;
        }
        prevOrigin.set(origin);
        prevDirection.set(direction);
        prevRange        = range;
        prevCosHalfAngle = cosHalfAngle;
        prevLuminance    = luminance;
        prevShaders      = shaders;
        return true;
    }

    @Override
    public DynamicLightBehavior.BoundingBox getBoundingBox() {
        double R = effectiveRange();
        // The end radius of the full cone bounds every cross-section, since localRadius never
        // exceeds max(endRadius, SOURCE_RADIUS).
        double endRadius = Math.max(R * tanHalfAngle, SOURCE_RADIUS);
        double tipX = origin.x + direction.x * R;
        double tipY = origin.y + direction.y * R;
        double tipZ = origin.z + direction.z * R;

        double minX = Math.min(origin.x, tipX) - endRadius;
        double minY = Math.min(origin.y, tipY) - endRadius;
        double minZ = Math.min(origin.z, tipZ) - endRadius;
        double maxX = Math.max(origin.x, tipX) + endRadius;
        double maxY = Math.max(origin.y, tipY) + endRadius;
        double maxZ = Math.max(origin.z, tipZ) + endRadius;

        // Floor and ceil widen the box to whole blocks so edge blocks are included.
        return new DynamicLightBehavior.BoundingBox(
                class_3532.method_15357(minX),
                class_3532.method_15357(minY),
                class_3532.method_15357(minZ),
                class_3532.method_15384(maxX),
                class_3532.method_15384(maxY),
                class_3532.method_15384(maxZ));
    }

    @Override
    public boolean isRemoved() {
        // When auto-expiry is on, each call counts as one poll. Extra callers would therefore make
        // the light expire sooner.
        if (removed) return true;
        if (autoExpiryThreshold > 0) {
            pollsSinceUpdate++;
            return pollsSinceUpdate > autoExpiryThreshold;
        }
        return false;
    }
}
