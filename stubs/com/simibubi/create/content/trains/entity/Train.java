// Stand-in for Create's Train: id, carriages, speeds and the speed approach the mod drives.
package com.simibubi.create.content.trains.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Train {
    public final UUID id;
    public final List<Carriage> carriages = new ArrayList<>();
    public double speed;
    public double targetSpeed;
    public double throttle = 1;
    public boolean manualTick;
    /** Id of the station the train stands at, null when away from stations. */
    public UUID currentStation;
    /** Top speed and acceleration in blocks per tick (Create's default config: 28 b/s, 3 b/s^2). */
    public float topSpeed = 28 / 20f;
    public float acceleration = 3 / 400f;

    public Train(UUID id) {
        this.id = id;
    }

    /**
     * Ignores throttle; Create scales top speed by it.
     */
    public float maxSpeed() {
        return topSpeed;
    }

    /** Moves speed toward targetSpeed by one acceleration step scaled by accelerationMod. */
    public void approachTargetSpeed(float accelerationMod) {
        double step = acceleration * accelerationMod;
        double diff = targetSpeed - speed;
        speed = Math.abs(diff) <= step ? targetSpeed : speed + Math.signum(diff) * step;
    }

    public void leaveStation() {
        currentStation = null;
    }
}
