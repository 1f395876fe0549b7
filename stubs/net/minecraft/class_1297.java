// Stand-in for Minecraft 1.20.1 (yarn: entity.Entity): id, UUID, position, rotation, velocity, pose and world.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    private class_1937 world;
    private double x, y, z;
    private class_243 velocity = new class_243(0, 0, 0);
    private float yaw, pitch;
    private class_4050 pose = class_4050.field_18076;
    private boolean sneaking, removed;
    protected float width = 0.6F, height = 1.8F;
    public float field_6017;

    public class_1297(class_1937 world) { this.world = world; }

    public int method_5628() { return id; }

    public UUID method_5667() { return uuid; }

    public void setUuid(UUID uuid) { this.uuid = uuid; }

    public class_1937 method_37908() { return world; }

    public void setWorld(class_1937 world) { this.world = world; }

    public class_243 method_19538() { return new class_243(x, y, z); }

    public class_2338 method_24515() { return class_2338.method_49638(method_19538()); }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5859(double x, double y, double z) { method_5814(x, y, z); }


    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }

    public float method_36454() { return yaw; }

    public void setYaw(float yaw) { this.yaw = yaw; }


    public void setPitch(float pitch) { this.pitch = pitch; }

    /** Look vector from pitch and yaw, as the game computes it. */
    public class_243 method_5720() { return class_243.method_1030(pitch, yaw); }

    /**
     * tickDelta is ignored; the game interpolates between the last and current pitch and yaw.
     */
    public class_243 method_5828(float tickDelta) { return method_5720(); }

    protected float getEyeHeight() { return height * 0.85F; }

    /**
     * Also ignores tickDelta, where the game interpolates from the previous tick's position.
     */
    public class_243 method_5836(float tickDelta) { return new class_243(x, y + getEyeHeight(), z); }

    public class_2350 method_5735() { return class_2350.fromRotation(yaw); }

    /** squaredDistanceTo(x, y, z). */
    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_238 method_5829() {
        double w = width / 2.0;
        return new class_238(x - w, y, z - w, x + w, y + height, z + w);
    }

    public class_4050 method_18376() { return pose; }

    public void method_18380(class_4050 pose) { this.pose = pose; }

    public boolean method_5715() { return sneaking; }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public boolean isRemoved() { return removed; }

    public boolean method_5805() { return !removed; }

    /** Removes the entity from the game and from its world. */
    public void discard() {
        removed = true;
        if (world != null) world.removeEntity(this);
    }

    /** One game tick; the base entity does nothing. */
    public void tick() {}
}
