/*
 * Checks what the client setup registers: the remote's active item property, the screens opened by
 * the cruise control and track location connector blocks, and a HUD overlay shown while sleeping.
 * The use helper places the given block in the server overworld and calls its use method as the
 * main player with a hit on the top face.
 */
package com.prilevik.railwaysuntold_additions.client;

import static org.junit.jupiter.api.Assertions.*;

import com.prilevik.railwaysuntold_additions.TestGame;
import com.prilevik.railwaysuntold_additions.blocks.core.CruiseControlRemoteItem;
import com.prilevik.railwaysuntold_additions.blocks.gui.CruiseControlScreen;
import com.prilevik.railwaysuntold_additions.blocks.gui.TrackLocationConnectorScreen;
import com.prilevik.railwaysuntold_additions.registry.ModBlocks;
import com.prilevik.railwaysuntold_additions.registry.ModItems;

import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.registry.item.ItemPropertiesRegistry;

import net.fabricmc.loader.launch.StandInLauncher;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

class ClientSetupTest {
    static void use(class_2248 block, class_2338 pos) {
        class_3218 w = StandInLauncher.server.method_30002();
        w.setBlockState(pos, block.method_9564());
        block.method_9534(w.method_8320(pos), w, pos, StandInLauncher.player, class_1268.MAIN_HAND,
                new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
    }

    @Test
    void remotePropertyMenuScreensAndSleepOverlayRegister() {
        TestGame.start();
        class_310 mc = class_310.method_1551();
        class_1799 remote = new class_1799(ModItems.CRUISE_CONTROL_REMOTE.get());
        // The active property reads 0 until CruiseControlRemoteItem.setActive marks the stack,
        // then 1.
        ItemPropertiesRegistry.PropertyFunction active = ItemPropertiesRegistry.get(remote.method_7909(), new class_2960("railwaysuntold_additions", "active"));
        assertEquals(0f, active.call(remote, mc.field_1687, mc.field_1724, 0));
        CruiseControlRemoteItem.setActive(remote, true);
        assertEquals(1f, active.call(remote, mc.field_1687, mc.field_1724, 0));

        // The cruise control screen opens on a sneaking use, so sneaking is on for that block and
        // off again for the connector.
        StandInLauncher.player.setSneaking(true);
        use(ModBlocks.CRUISE_CONTROL.get(), new class_2338(2, 64, 2));
        assertInstanceOf(CruiseControlScreen.class, mc.field_1755);
        StandInLauncher.player.setSneaking(false);
        use(ModBlocks.TRACK_LOCATION_CONNECTOR.get(), new class_2338(4, 64, 2));
        assertInstanceOf(TrackLocationConnectorScreen.class, mc.field_1755);
        mc.method_1507(null);

        // The world time is set to 14000 and the player sleeps at the origin, and 25 ticks pass
        // before the HUD is checked.
        StandInLauncher.server.method_30002().setTime(14000);
        StandInLauncher.player.method_18403(new class_2338(0, 64, 0));
        StandInLauncher.tick(25);
        // The overlay is drawn into a fresh class_332 through the RENDER_HUD event invoker, and
        // its recorded fills and texts are read back.
        class_332 g = new class_332();
        ClientGuiEvent.RENDER_HUD.invoker().renderHud(g, 0);
        assertEquals(0xFF000000, g.fills.get(0).color());
        assertEquals("Sleeping on train...", g.texts.get(0).text());
    }
}
