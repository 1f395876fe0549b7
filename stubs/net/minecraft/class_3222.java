// Stand-in for Minecraft 1.20.1 (yarn: server.network.ServerPlayerEntity): the server's player, its spawn point and
// the server's sleeping rules.
package net.minecraft;

import com.mojang.datafixers.util.Either;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    private class_5321<class_1937> spawnPointDimension = class_1937.field_25179;
    private class_2338 spawnPointPosition;
    private float spawnAngle;
    private boolean spawnForced;

    public class_3222(MinecraftServer server, class_3218 world, UUID uuid, String name) {
        super(world, uuid, name);
        this.server = server;
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }

    public class_2338 getSpawnPointPosition() { return spawnPointPosition; }



    public boolean isSpawnForced() { return spawnForced; }

    /** setSpawnPoint(dimension, pos, angle, forced, sendMessage); "Respawn point set" only when it moves. */
    public void method_26284(class_5321<class_1937> dimension, class_2338 pos, float angle, boolean forced, boolean sendMessage) {
        if (pos == null) {
            spawnPointPosition = null;
            spawnPointDimension = class_1937.field_25179;
            spawnAngle = 0;
            spawnForced = false;
            return;
        }
        if (sendMessage && !(pos.equals(spawnPointPosition) && dimension == spawnPointDimension)) {
            method_43496(class_2561.method_43471("block.minecraft.set_spawn"));
        }
        spawnPointPosition = pos;
        spawnPointDimension = dimension;
        spawnAngle = angle;
        spawnForced = forced;
    }

    /** sendMessage(text) as a command output: a chat message. */
    public void method_43496(class_2561 message) { method_7353(message, false); }

    /** startSleepInBed: the server's checks (bed works here, night or thunder), spawn point, then sleep. */
    @Override
    public Either<class_1658, class_3902> method_7269(class_2338 pos) {
        if (method_6113() || !method_5805()) return Either.left(class_1658.OTHER_PROBLEM);
        class_3218 world = method_51469();
        // Unlike the game, this stub skips the bed-distance, obstruction and nearby-monster checks
        // before setting the spawn point and sleeping.
        if (!world.method_8597().comp_648()) return Either.left(class_1658.NOT_POSSIBLE_HERE);
        method_26284(world.method_27983(), pos, method_36454(), false, true);
        if (!world.method_23886() && !world.method_8546()) return Either.left(class_1658.NOT_POSSIBLE_NOW);
        Either<class_1658, class_3902> result = super.method_7269(pos);
        world.method_8448();
        return result;
    }

    /** stopSleepInBed. */
    @Override
    public void method_7358(boolean skipSleepTimer, boolean updateSleepingPlayers) {
        super.method_7358(skipSleepTimer, updateSleepingPlayers);
    }
}
