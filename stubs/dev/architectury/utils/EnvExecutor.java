// Stand-in for Architectury's EnvExecutor: the stand-in runs single-player, so the environment is the client.
package dev.architectury.utils;

import java.util.function.Supplier;

public final class EnvExecutor {
    private EnvExecutor() {}

    public static void runInEnv(Env env, Supplier<Runnable> task) {
        if (env == Env.CLIENT) task.get().run();
    }
}
