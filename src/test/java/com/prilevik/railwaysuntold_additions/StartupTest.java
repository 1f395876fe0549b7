package com.prilevik.railwaysuntold_additions;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.registry.registries.DeferredRegister;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.class_2960;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

class StartupTest {
    @Test
    void startRegistersTheModsContent() {
        TestGame.start();
        assertTrue(DeferredRegister.entries(class_7924.field_41254).containsKey(new class_2960("railwaysuntold_additions", "cruise_control")));
        assertTrue(StandInLauncher.server.getCommandDispatcher().getRoot().getChild("railwaysuntold") != null);
    }
}
