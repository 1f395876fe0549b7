/*
 * Drives the safety-zone feature through the test game, which is started once for the class. The
 * main test picks corners with the zoner, saves through the save screen, then covers server
 * storage and reload, the avoidance query, the client cache across a dimension change and a
 * rejoin, and the management screen's hide, show and remove buttons. Other tests cover corner
 * ordering and NBT, server refusals, the cache's version counter, and the screen's scrolling and
 * name truncation. Game state carries from one test to the next.
 */
package com.prilevik.railwaysuntold_additions.safetyzone;

import static org.junit.jupiter.api.Assertions.*;

import com.prilevik.railwaysuntold.worldgen.api.TrackAvoidanceApi;
import com.prilevik.railwaysuntold_additions.TestGame;
import com.prilevik.railwaysuntold_additions.network.ModNetworking;
import com.prilevik.railwaysuntold_additions.registry.ModItems;
import com.prilevik.railwaysuntold_additions.safetyzone.client.SafetyZoneClientCache;
import com.prilevik.railwaysuntold_additions.safetyzone.client.gui.SafetyZoneManagementScreen;
import com.prilevik.railwaysuntold_additions.safetyzone.client.gui.SafetyZoneSaveScreen;
import com.prilevik.railwaysuntold_additions.safetyzone.data.SafetyZone;
import com.prilevik.railwaysuntold_additions.safetyzone.data.SafetyZoneData;
import com.prilevik.railwaysuntold_additions.safetyzone.data.SafetyZoneSavedData;
import com.prilevik.railwaysuntold_additions.safetyzone.network.SaveSafetyZonePacket;

import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.event.events.common.PlayerEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.IntStream;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class SafetyZoneTest {
    static final class_310 MC = class_310.method_1551();

    @BeforeAll
    static void start() { TestGame.start(); }

    static class_3218 world() { return StandInLauncher.server.method_30002(); }

    /**
     * Reads the newest of the player's recorded messages; an empty list throws.
     */
    static String lastMessage(class_1657 p) { return p.messages.get(p.messages.size() - 1).getString(); }

    static void look(float pitch, float yaw) {
        MC.field_1724.setPitch(pitch);
        MC.field_1724.setYaw(yaw);
        StandInLauncher.tick(1);
    }

    /**
     * Uses the zoner twice: first for the client player, whose result must be
     * class_1269.field_5812, then for the server player.
     */
    static void useOn(class_2338 pos, class_2350 side) {
        class_1792 zoner = ModItems.SAFETY_ZONER.get();
        class_3965 hit = new class_3965(class_243.method_24953(pos), side, pos, false);
        assertEquals(class_1269.field_5812, zoner.method_7884(new class_1838(MC.field_1724, class_1268.MAIN_HAND, hit)));
        zoner.method_7884(new class_1838(StandInLauncher.player, class_1268.MAIN_HAND, hit));
    }

    static void useInAir() { ModItems.SAFETY_ZONER.get().method_7836(MC.field_1687, MC.field_1724, class_1268.MAIN_HAND); }

    static class_4185 button(String text) {
        return MC.field_1755.children().stream().filter(c -> c instanceof class_4185 b && b.getMessage().getString().equals(text))
                .map(c -> (class_4185) c).findFirst().orElseThrow();
    }

    static List<String> drawnNames() {
        class_332 g = new class_332();
        MC.field_1755.method_25394(g, 0, 0, 0);
        // Keeps only texts drawn in 0xFFFF00 or 0x888888; on the management screen these are the
        // zone names and the empty-list line.
        return g.texts.stream().filter(t -> t.color() == 0xFFFF00 || t.color() == 0x888888).map(class_332.Text::text).toList();
    }

    @Test
    void zonerPicksCornersSavesSyncsListsAndHandsZonesToAvoidance() {
        world().setBlockState(new class_2338(5, 65, 0), class_2246.STONE.method_9564());
        world().setBlockState(new class_2338(0, 60, 0), class_2246.STONE.method_9564());
        class_746 me = MC.field_1724;
        me.setStackInHand(class_1268.MAIN_HAND, new class_1799(ModItems.SAFETY_ZONER.get()));
        me.method_5814(0.5, 64, 0.5);
        // Yaw -90 faces +x, toward the stone at (5,65,0); look(90, 0) later points straight down
        // at the stone at (0,60,0).
        look(0, -90);
        useOn(new class_2338(5, 65, 0), class_2350.field_11039);
        assertEquals("First corner set", lastMessage(me));
        me.setSneaking(true);
        // Sneaking while using discards the pending first corner, so the next use has to pick it
        // again.
        useOn(new class_2338(5, 65, 0), class_2350.field_11039);
        assertEquals("Selection discarded", lastMessage(me));
        me.setSneaking(false);
        useOn(new class_2338(5, 65, 0), class_2350.field_11039);
        look(90, 0);
        useOn(new class_2338(0, 60, 0), class_2350.field_11036);
        assertEquals("Second corner set; right-click the air to save", lastMessage(me));
        look(-90, 0);
        // With both corners set, an air use opens the save screen.
        useInAir();
        SafetyZoneSaveScreen save = assertInstanceOf(SafetyZoneSaveScreen.class, MC.field_1755);
        "Depot".chars().forEach(c -> save.charTyped((char) c, 0));
        button("Save").onPress();
        assertNull(MC.field_1755);
        assertEquals("Safety zone \"Depot\" saved", lastMessage(StandInLauncher.player));
        SafetyZoneClientCache.CachedZone c = SafetyZoneClientCache.getZones().get(0);
        // The second corner is stored one block above the clicked stone at y 60, while the first
        // stays on the clicked block, so the zone spans x 0..5, y 61..65, z 0.
        assertEquals(List.of("Depot", new class_2338(0, 61, 0), new class_2338(5, 65, 0)), List.of(c.name(), c.minCorner(), c.maxCorner()));

        world().method_17983().save();
        world().method_17983().reloadSavedData();
        SafetyZone stored = SafetyZoneSavedData.get(world()).getAllZones().get(0);
        assertEquals(List.of("Depot", new class_2338(5, 65, 0)), List.of(stored.getName(), stored.getMaxCorner()));
        // (3,61,0) lies inside the box, while (3,66,0) is one block above its top at y 65.
        assertTrue(TrackAvoidanceApi.isAvoided(world(), new class_2338(3, 61, 0)));
        assertFalse(TrackAvoidanceApi.isAvoided(world(), new class_2338(3, 66, 0)));

        class_3222 sp = StandInLauncher.player;
        class_5321<class_1937> netherKey = class_5321.of(class_7924.WORLD, new class_2960("the_nether"));
        class_3218 nether = new class_3218(StandInLauncher.server, netherKey);
        world().removeEntity(sp);
        nether.spawnEntity(sp);
        // The event is fired by hand after moving the server player; the nether has no zones, so
        // the client cache ends empty.
        PlayerEvent.CHANGE_DIMENSION.invoker().change(sp, class_1937.field_25179, netherKey);
        assertTrue(SafetyZoneClientCache.getZones().isEmpty());
        nether.removeEntity(sp);
        world().spawnEntity(sp);
        PlayerEvent.CHANGE_DIMENSION.invoker().change(sp, netherKey, class_1937.field_25179);
        StandInLauncher.quitPlayer(sp);
        assertTrue(SafetyZoneClientCache.getZones().isEmpty());
        // Quitting emptied the cache; rejoining makes a new server player, stored back into
        // StandInLauncher.player, and sends the overworld zones again.
        StandInLauncher.player = StandInLauncher.joinPlayer("Player");
        assertEquals("Depot", SafetyZoneClientCache.getZones().get(0).name());

        MC.field_1724.setStackInHand(class_1268.MAIN_HAND, new class_1799(ModItems.SAFETY_ZONER.get()));
        StandInLauncher.tick(1);
        // Left Alt held through the air use opens the management screen instead of the save
        // screen.
        ClientRawInputEvent.KEY_PRESSED.invoker().keyPressed(MC, GLFW.GLFW_KEY_LEFT_ALT, 0, GLFW.GLFW_PRESS, 0);
        useInAir();
        ClientRawInputEvent.KEY_PRESSED.invoker().keyPressed(MC, GLFW.GLFW_KEY_LEFT_ALT, 0, GLFW.GLFW_RELEASE, 0);
        assertInstanceOf(SafetyZoneManagementScreen.class, MC.field_1755);
        assertEquals(List.of("Depot"), drawnNames());
        button("\u25c9").onPress();
        StandInLauncher.tick(1);
        assertFalse(SafetyZoneSavedData.get(world()).getAllZones().get(0).isVisible());
        button("\u25cb").onPress();
        StandInLauncher.tick(1);
        assertTrue(SafetyZoneClientCache.getZones().get(0).visible());
        button("\u2716").onPress();
        StandInLauncher.tick(1);
        assertEquals("Safety zone removed", lastMessage(StandInLauncher.player));
        assertTrue(SafetyZoneSavedData.get(world()).getAllZones().isEmpty());
        assertEquals(List.of("No safety zones in this dimension"), drawnNames());
        MC.method_1507(null);
    }

    @Test
    void zoneCornersNbtAndServerChecks() {
        UUID id = UUID.randomUUID();
        // The constructor orders corners per axis: (5,1,-2) and (-3,4,7) give min (-3,1,-2) and
        // max (5,4,7).
        SafetyZone zone = new SafetyZone(id, "Yard", new class_2338(5, 1, -2), new class_2338(-3, 4, 7), false);
        assertEquals(new class_2338(-3, 1, -2), zone.getMinCorner());
        assertEquals(new class_2338(5, 4, 7), zone.getMaxCorner());
        SafetyZone read = SafetyZone.fromNbt(zone.toNbt());
        assertEquals(List.of(id, "Yard", new class_2338(-3, 1, -2), new class_2338(5, 4, 7), false),
                List.of(read.getZoneId(), read.getName(), read.getMinCorner(), read.getMaxCorner(), read.isVisible()));

        SafetyZoneSavedData data = SafetyZoneSavedData.get(world());
        int before = data.getAllZones().size();
        class_2338 p = new class_2338(1, 2, 3);
        ModNetworking.sendSaveSafetyZoneToServer(new SaveSafetyZonePacket("Same", p, p));
        // The server refuses identical corners and adds no zone; its reply is readable right after
        // the send.
        assertEquals("The two corners must be different blocks", lastMessage(StandInLauncher.player));
        assertEquals(before, data.getAllZones().size());
        // An id that was never stored gives null from toggleZoneVisibility and false from
        // removeZone.
        assertNull(data.toggleZoneVisibility(id));
        assertFalse(data.removeZone(id));
    }

    @Test
    void cacheVersionCountsPacketsAndResetsOnClear() {
        SafetyZoneClientCache.clear();
        assertEquals(0, SafetyZoneClientCache.getVersion());
        SafetyZoneClientCache.updateFromPacket(List.of(zone("A")));
        // getZones hands out a copy, so clearing it leaves the cached zone in place.
        SafetyZoneClientCache.getZones().clear();
        assertEquals(1, SafetyZoneClientCache.getZones().size());
        SafetyZoneClientCache.updateFromPacket(List.of());
        // Each packet adds one, empty ones included, so two packets give 2; clear puts the count
        // back to 0.
        assertEquals(2, SafetyZoneClientCache.getVersion());
        assertTrue(SafetyZoneClientCache.getZones().isEmpty());
        SafetyZoneClientCache.clear();
        assertEquals(0, SafetyZoneClientCache.getVersion());
    }

    @Test
    void managementScreenScrollsClampsAndTruncatesNames() {
        // The first name is exactly 25 characters and the other seven are 30 characters long.
        List<SafetyZoneData> zones = new ArrayList<>(IntStream.range(0, 8)
                .mapToObj(i -> zone(i == 0 ? "A".repeat(25) : "Yard " + i + " on the long branch line")).toList());
        SafetyZoneClientCache.updateFromPacket(zones);
        SafetyZoneManagementScreen screen = new SafetyZoneManagementScreen();
        MC.method_1507(screen);
        assertEquals(13, screen.children().size());
        List<String> names = drawnNames();
        // The 25-character name is drawn whole; the 30-character one becomes its first 22
        // characters plus ..., 25 in all.
        assertEquals(List.of("A".repeat(25), "Yard 1 on the long bra..."), names.subList(0, 2));
        assertEquals(6, names.size());
        // With 8 zones and 6 drawn rows the offset stops at 2, yet the third scroll still returns
        // true.
        for (int i = 0; i < 3; i++) assertTrue(screen.method_25401(0, 0, -1));
        assertEquals("Yard 2 on the long bra...", drawnNames().get(0));
        assertTrue(screen.method_25401(0, 0, 1));
        assertEquals("Yard 1 on the long bra...", drawnNames().get(0));
        screen.method_25401(0, 0, -1);
        // After a tick the screen follows the cache: with 7 zones the largest offset is 1, so
        // offset 2 is clamped to 1.
        SafetyZoneClientCache.updateFromPacket(zones.subList(0, 7));
        StandInLauncher.tick(1);
        assertEquals("Yard 1 on the long bra...", drawnNames().get(0));
        SafetyZoneClientCache.updateFromPacket(zones.subList(0, 6));
        StandInLauncher.tick(1);
        // With 6 zones everything fits, the offset drops to 0 and scrolling reports false.
        assertFalse(screen.method_25401(0, 0, -1));
        assertEquals("A".repeat(25), drawnNames().get(0));
        MC.method_1507(null);
    }

    static SafetyZoneData zone(String name) {
        return new SafetyZoneData(UUID.randomUUID(), name, new class_2338(0, 0, 0), new class_2338(1, 1, 1), true);
    }
}
