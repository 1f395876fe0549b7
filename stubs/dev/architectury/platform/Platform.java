// Stand-in for Architectury's Platform: the loaded-mod list comes from the stand-in launcher.
package dev.architectury.platform;

import net.fabricmc.loader.launch.StandInLauncher;

public final class Platform {
    private Platform() {}

    public static boolean isModLoaded(String id) {
        return StandInLauncher.isModLoaded(id);
    }
}
