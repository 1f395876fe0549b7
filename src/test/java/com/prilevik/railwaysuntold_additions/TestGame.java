package com.prilevik.railwaysuntold_additions;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.launch.StandInLauncher;

/**
 * Starts the mod as the game does (the launcher calling the entry points of fabric.mod.json), with a
 * fresh config folder. Each test class runs in a JVM of its own, so what it loads is its own.
 */
public final class TestGame {
    private TestGame() {}

    /**
     * @param configEntries JSON5 members written to the config file before start, such as
     *                      {@code "\"contraptionBedSleeping\": true"}; none leaves the defaults
     */
    public static void start(String... configEntries) {
        try {
            // A new folder on every start, so no config file from an earlier run is read.
            Path dir = Files.createTempDirectory("config");
            System.setProperty("standin.configDir", dir.toString());
            // With no entries, no file is written, so the defaults apply.
            if (configEntries.length > 0) {
                Path file = dir.resolve("railways-untold-additions/config.json5");
                Files.createDirectories(file.getParent());
                // Entries are joined with commas. For example, "\"a\": true" and "\"b\": 2" give
                // {"a": true,"b": 2}.
                Files.writeString(file, "{" + String.join(",", configEntries) + "}");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        StandInLauncher.start();
    }
}
