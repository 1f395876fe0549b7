package com.prilevik.railwaysuntold_additions.spotlights.lambdynlights;

import com.prilevik.railwaysuntold_additions.spotlights.iris.IrisCompat;

import dev.lambdaurora.lambdynlights.api.behavior.DynamicLightBehavior;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Range;
import org.joml.Vector3d;

/**
 * Conic dynamic-light source for a single spotlight cone.
 *
 * <p>Inside {@link #CORE_FRACTION} of the local cone radius the light is at full
 * luminance; outside, it fades quadratically to 0 at the outer radius. Along the length,
 * a smooth-step fade runs from the knee point to the tip.
 */
public class SpotlightLightBehavior implements DynamicLightBehavior {

    /** Minimum cone radius, so blocks right next to the source are still lit. */
    private static final double SOURCE_RADIUS = 1.0;

    /** Fraction of cone radius at which the soft fade begins (0..1). */
    private static final double CORE_FRACTION = 0.55;

    /**
     * Range multiplier applied to {@link #range} only when an Iris shaderpack is in use.
     *
     * <p>Detection lives in {@link IrisCompat} — it calls
     * {@code IrisApi.getInstance().isShaderPackInUse()}.
     */
    private static final double SHADER_RANGE_MULT = 1.33;

    /**
     * Where the along-length "knee" sits as a fraction of the effective range, used as the
     * start of the distance fade-out. Pushed earlier when shaders are on.
     */
    private static final double SHADER_KNEE_FACTOR = 0.6;
    /**
     * Knee fraction of the range when no shader pack is active.
     */
    private static final double BASE_KNEE_FACTOR = 0.75;

    private final Vector3d origin = new Vector3d();
    private final Vector3d direction = new Vector3d(0, 0, 1);
    private double range;
    private double cosHalfAngle;
    private double tanHalfAngle;
    private int luminance;

    /**
     * NaN never equals anything, so the first hasChanged call always reports a change.
     */
    private final Vector3d prevOrigin = new Vector3d(Double.NaN, Double.NaN, Double.NaN);
    private final Vector3d prevDirection = new Vector3d(Double.NaN, Double.NaN, Double.NaN);
    /**
     * -1 sentinels likewise force the first poll to count as changed.
     */
    private double prevRange = -1;
    private double prevCosHalfAngle = -1;
    private int prevLuminance = -1;
    private boolean prevShaders = false;
    /**
     * Volatile since markRemoved may be called from a different thread than the one polling
     * isRemoved.
     */
    private volatile boolean removed = false;

    /** When {@code > 0}, {@link #isRemoved()} auto-retires after this many consecutive poll calls without update. */
    private int autoExpiryThreshold = -1;
    private int pollsSinceUpdate = 0;

    public SpotlightLightBehavior(int luminance, double range, double halfAngleDegrees) {
        this.luminance = luminance;
        this.range = range;
        setHalfAngleDegrees(halfAngleDegrees);
    }

    public void setHalfAngleDegrees(double halfAngleDegrees) {
        double rad = Math.toRadians(halfAngleDegrees);
        this.cosHalfAngle = Math.cos(rad);
        this.tanHalfAngle = Math.tan(rad);
    }

    /**
     * Effective cone length — multiplied by {@link #SHADER_RANGE_MULT} when Iris says a
     * shader pack is in use.
     */
    private double effectiveRange() {
        return IrisCompat.areShadersActive() ? range * SHADER_RANGE_MULT : range;
    }

    /** Knee position along the cone for the distance fade — moves earlier under shaderpacks. */
    private double effectiveKneeFactor() {
        return IrisCompat.areShadersActive() ? SHADER_KNEE_FACTOR : BASE_KNEE_FACTOR;
    }

    public void update(double ox, double oy, double oz, double dx, double dy, double dz) {
        origin.set(ox, oy, oz);
        direction.set(dx, dy, dz);
        // Zero-length directions are left unnormalized to avoid NaN; lightAtPos then returns 0
        // everywhere since alongDist is 0.
        if (direction.lengthSquared() > 1e-9) direction.normalize();
        pollsSinceUpdate = 0;
    }

    public void markRemoved() {
        this.removed = true;
    }

    /** Marks this behavior for auto-expiry after {@code maxPollsWithoutUpdate} polls without {@link #update}. */
    public void enableAutoExpiry(int maxPollsWithoutUpdate) {
        this.autoExpiryThreshold = maxPollsWithoutUpdate;
        this.pollsSinceUpdate = 0;
    }

    @Override
    public @Range(from = 0, to = 15) double lightAtPos(BlockPos pos, double falloffRatio) {
        // Measured from the block centre, so a block counts as lit by where its middle falls.
        double wx = pos.getX() + 0.5;
        double wy = pos.getY() + 0.5;
        double wz = pos.getZ() + 0.5;

        double rx = wx - origin.x;
        double ry = wy - origin.y;
        double rz = wz - origin.z;

        double range = this.effectiveRange();
        double alongDist = rx * direction.x + ry * direction.y + rz * direction.z;
        // Blocks behind or level with the origin and past the tip get no light.
        if (alongDist <= 0) return 0.0;
        if (alongDist > range) return 0.0;

        double distSq = rx * rx + ry * ry + rz * rz;
        // Clamped at 0 because rounding can make distSq slightly smaller than alongDist squared.
        double radialDistSq = Math.max(0, distSq - alongDist * alongDist);
        double radialDist = Math.sqrt(radialDistSq);

        // Cone radius grows with tan(half-angle) and the square root of the depth, with a
        // floor of SOURCE_RADIUS so blocks near the source are still lit.
        double coneRadiusAtDepth = range * this.tanHalfAngle * Math.sqrt(alongDist / range);
        double radius = Math.max(SOURCE_RADIUS, coneRadiusAtDepth);
        if (radialDist > radius) return 0.0;

        // Flat 1.0 from 0–CORE_FRACTION of radius, quadratic fade from
        // CORE_FRACTION to 1.0 (fully gone at outer edge).
        double radialT = radialDist / radius;
        double radialFade;
        if (radialT <= CORE_FRACTION) {
            radialFade = 1.0;
        } else {
            // edge runs 0 to 1 across the outer 45% of the radius; at radialT 0.775, edge is 0.5
            // and the fade is 0.75.
            double edge = (radialT - CORE_FRACTION) / (1.0 - CORE_FRACTION);
            radialFade = 1.0 - edge * edge;
        }

        // Smooth-step fade from "knee" to tip. The knee moves earlier under
        // shaderpacks because the effective range is extended above.
        double knee = range * this.effectiveKneeFactor();
        double distanceFade;
        if (alongDist <= knee) {
            distanceFade = 1.0;
        } else {
            // Example without shaders: range 24 and knee 18, so at depth 21 t is 0.5 and the fade
            // is 0.5.
            double t = (range - alongDist) / (range - knee); // 1 at knee, 0 at tip
            distanceFade = t * t * (3.0 - 2.0 * t);          // smoothstep
        }

        return luminance * radialFade * distanceFade;
    }

    @Override
    public BoundingBox getBoundingBox() {
        double range = this.effectiveRange();
        // Uses the straight-cone radius at full range, which is the largest the sqrt-shaped cone
        // reaches, so the box covers it.
        double maxRadius = Math.max(range * tanHalfAngle, SOURCE_RADIUS);
        double tipX = origin.x + direction.x * range;
        double tipY = origin.y + direction.y * range;
        double tipZ = origin.z + direction.z * range;
        double minX = Math.min(origin.x, tipX) - maxRadius;
        double minY = Math.min(origin.y, tipY) - maxRadius;
        double minZ = Math.min(origin.z, tipZ) - maxRadius;
        double maxX = Math.max(origin.x, tipX) + maxRadius;
        double maxY = Math.max(origin.y, tipY) + maxRadius;
        double maxZ = Math.max(origin.z, tipZ) + maxRadius;
        // floor and ceil round outward, so the integer box never cuts off part of the cone.
        return new BoundingBox(Mth.floor(minX), Mth.floor(minY), Mth.floor(minZ),
                Mth.ceil(maxX), Mth.ceil(maxY), Mth.ceil(maxZ));
    }

    @Override
    public boolean hasChanged() {
        // Re-check Iris state on every poll so a toggle mid-flight re-clamps the cone
        // without waiting for the next position change.
        boolean shaders = IrisCompat.areShadersActive();
        // The shader flag is included because effectiveRange and the knee change with it even when
        // nothing else moves.
        boolean changed = !origin.equals(prevOrigin)
                || !direction.equals(prevDirection)
                || range != prevRange
                || cosHalfAngle != prevCosHalfAngle
                || luminance != prevLuminance
                || shaders != prevShaders;
        if (changed) {
            prevOrigin.set(origin);
            prevDirection.set(direction);
            prevRange = range;
            prevCosHalfAngle = cosHalfAngle;
            prevLuminance = luminance;
            prevShaders = shaders;
        }
        return changed;
    }

    @Override
    public boolean isRemoved() {
        if (removed) return true;
        if (autoExpiryThreshold > 0) {
            // Each isRemoved call counts as one poll, so the expiry depends on how often the
            // manager calls it.
            pollsSinceUpdate++;
            return pollsSinceUpdate > autoExpiryThreshold;
        }
        return false;
    }
}
