/*
 * Lists the client's cached safety zones in a fixed-size panel that scrolls, with a visibility
 * toggle and a delete button on each visible row. Zones are copied from SafetyZoneClientCache into
 * the zones field, and the cache version is stored with them. The tick override rebuilds the list
 * and buttons whenever that version changes. Toggle and delete only send packets, so rows change
 * only after the cache version moves. Row buttons are built in refreshZones and row text is drawn
 * in the render override. Both use the same scrollOffset and count, so each name lines up with its
 * own buttons.
 */
package com.prilevik.railwaysuntold_additions.safetyzone.client.gui;

import com.prilevik.railwaysuntold_additions.network.ModNetworking;
import com.prilevik.railwaysuntold_additions.safetyzone.client.SafetyZoneClientCache;
import com.prilevik.railwaysuntold_additions.safetyzone.network.RemoveSafetyZonePacket;
import com.prilevik.railwaysuntold_additions.safetyzone.network.ToggleZoneVisibilityPacket;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Screen for managing existing safety zones.
 */
public class SafetyZoneManagementScreen extends class_437 {
    private static final int GUI_WIDTH = 280;
    private static final int GUI_HEIGHT = 200;
    private static final int ENTRY_HEIGHT = 24;
    private static final int MAX_VISIBLE_ENTRIES = 6;
    private static final int MAX_ZONE_NAME_DISPLAY_LENGTH = 25;

    private int scrollOffset = 0;
    /**
     * The cache version starts at 0 and only counts up or resets to 0, so -1 never matches it.
     */
    private int lastCacheVersion = -1;
    /**
     * This is a snapshot copy from getZones and is null until init calls refreshZones. Rendering
     * and scrolling depend on init having run first.
     */
    private List<SafetyZoneClientCache.CachedZone> zones;

    public SafetyZoneManagementScreen() {
        super(class_2561.method_43471("gui.railwaysuntold_additions.safety_zone.management_title"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        refreshZones();
    }

    /**
     * Refresh zone list and rebuild widgets.
     */
    private void refreshZones() {
        zones = SafetyZoneClientCache.getZones();
        lastCacheVersion = SafetyZoneClientCache.getVersion();

        // Clamp scroll offset to valid range after data changes
        int maxScrollOffset = Math.max(0, zones.size() - MAX_VISIBLE_ENTRIES);
        // This keeps the offset valid after zones are removed. For example, with offset 4 and a
        // list that drops from 8 to 7 zones, the maximum becomes 1, so the offset becomes 1 and
        // indices 1 to 6 show.
        scrollOffset = Math.min(scrollOffset, maxScrollOffset);

        // Clear and rebuild widgets
        this.method_37067();

        int centerX = this.field_22789 / 2;
        int guiLeft = centerX - GUI_WIDTH / 2;
        int guiTop = (this.field_22790 - GUI_HEIGHT) / 2;

        // Zone list entries
        int listTop = guiTop + 30;
        // After the clamp this is never negative. With 8 zones at offset 2 it gives min(6, 6) = 6
        // rows, indices 2 to 7; with 3 zones it gives 3.
        int visibleCount = Math.min(MAX_VISIBLE_ENTRIES, zones.size() - scrollOffset);
        for (int i = 0; i < visibleCount; i++) {
            int index = scrollOffset + i;
            if (index >= zones.size()) break;

            SafetyZoneClientCache.CachedZone zone = zones.get(index);
            int entryY = listTop + i * ENTRY_HEIGHT;

            // Visibility toggle button (eye icon)
            String eyeText = zone.visible() ? "\u25c9" : "\u25cb";
            // Each lambda captures this row's zone, so the button acts on that zone's id. A scroll
            // rebuilds all buttons, so no button outlives its row.
            class_4185 toggleBtn = class_4185.method_46430(class_2561.method_43470(eyeText), btn -> toggleVisibility(zone.zoneId()))
                    .method_46434(guiLeft + GUI_WIDTH - 60, entryY, 20, 20)
                    .method_46431();
            this.method_37063(toggleBtn);

            // Delete button
            class_4185 deleteBtn = class_4185.method_46430(class_2561.method_43470("\u2716"), btn -> removeZone(zone.zoneId()))
                    .method_46434(guiLeft + GUI_WIDTH - 35, entryY, 20, 20)
                    .method_46431();
            // The toggle sits at GUI_WIDTH-60 and the delete at GUI_WIDTH-35. Both are 20 wide,
            // which leaves a 5-pixel gap between them and keeps them right of the names drawn from
            // guiLeft+10.
            this.method_37063(deleteBtn);
        }

        // Close button
        class_4185 closeBtn = class_4185.method_46430(class_2561.method_43470("Close"), btn -> this.method_25419())
                .method_46434(centerX - 30, guiTop + GUI_HEIGHT - 30, 60, 20)
                .method_46431();
        this.method_37063(closeBtn);
    }

    public void method_25420(class_332 guiGraphics) {
        ScreenRenderingUtils.drawDarkOverlay(guiGraphics, this.field_22789, this.field_22790);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The overlay and panel are drawn first so that the row text and widgets drawn afterwards
        // appear over them.
        method_25420(guiGraphics);

        int centerX = this.field_22789 / 2;
        int guiLeft = centerX - GUI_WIDTH / 2;
        int guiTop = (this.field_22790 - GUI_HEIGHT) / 2;

        // Background
        ScreenRenderingUtils.drawPanel(guiGraphics, this.field_22793, this.field_22785, guiLeft, guiTop, GUI_WIDTH, GUI_HEIGHT, centerX);

        // Zone list
        int listTop = guiTop + 30;
        if (zones.isEmpty()) {
            class_2561 noZones = class_2561.method_43471("gui.railwaysuntold_additions.safety_zone.no_zones");
            int textWidth = this.field_22793.method_27525(noZones);
            guiGraphics.method_51439(this.field_22793, noZones, centerX - textWidth / 2, listTop + 20, 0x888888, false);
        } else {
            // Draw visible zone entries
            int visibleCount = Math.min(MAX_VISIBLE_ENTRIES, zones.size() - scrollOffset);
            // This repeats the offset and count from refreshZones, so the row drawn at entryY
            // matches the buttons placed at that same entryY.
            for (int i = 0; i < visibleCount; i++) {
                int index = scrollOffset + i;
                if (index >= zones.size()) break;

                SafetyZoneClientCache.CachedZone zone = zones.get(index);
                int entryY = listTop + i * ENTRY_HEIGHT;

                // Alternating row background
                int bgColor = (i % 2 == 0) ? 0x40202020 : 0x40303030;
                // The shade alternates on the on-screen position i rather than on index, so the
                // stripe pattern stays fixed while the list scrolls.
                guiGraphics.method_25294(guiLeft + 5, entryY, guiLeft + GUI_WIDTH - 5, entryY + ENTRY_HEIGHT - 2, bgColor);

                // Zone name (truncated if needed)
                String displayName = zone.name();
                if (displayName.length() > MAX_ZONE_NAME_DISPLAY_LENGTH) {
                    // A 30-character name keeps its first 22 characters plus three dots, which is
                    // exactly 25.
                    displayName = displayName.substring(0, MAX_ZONE_NAME_DISPLAY_LENGTH - 3) + "...";
                }

                // Hidden zones show grey, the same colour as the empty-list message.
                int textColor = zone.visible() ? 0xFFFF00 : 0x888888;
                guiGraphics.method_51433(this.field_22793, displayName, guiLeft + 10, entryY + 6, textColor, false);
            }

            // Scroll indicators
            if (scrollOffset > 0) {
                guiGraphics.method_51433(this.field_22793, "\u25b2", guiLeft + GUI_WIDTH - 15, guiTop + 22, 0xFFFFFF, false);
            }
            // With 8 zones at offset 2, 2+6 is not below 8, so only the upper arrow shows.
            if (scrollOffset + MAX_VISIBLE_ENTRIES < zones.size()) {
                guiGraphics.method_51433(this.field_22793, "\u25bc", guiLeft + GUI_WIDTH - 15, guiTop + GUI_HEIGHT - 45, 0xFFFFFF, false);
            }
        }

        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Toggle visibility of a zone.
     */
    private void toggleVisibility(UUID zoneId) {
        // The local zones list is not touched here; it changes only when the cache version
        // changes.
        ModNetworking.sendToggleZoneVisibilityToServer(new ToggleZoneVisibilityPacket(zoneId));
    }

    /**
     * Remove a zone.
     */
    private void removeZone(UUID zoneId) {
        ModNetworking.sendRemoveSafetyZoneToServer(new RemoveSafetyZonePacket(zoneId));
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double delta) {
        // This scrolls only when there are more than 6 zones. It returns true even at either end,
        // so the wheel event does not fall through to super. Each step calls refreshZones so the
        // buttons move to the newly visible rows.
        if (zones.size() > MAX_VISIBLE_ENTRIES) {
            if (delta > 0 && scrollOffset > 0) {
                scrollOffset--;
                refreshZones();
            } else if (delta < 0 && scrollOffset + MAX_VISIBLE_ENTRIES < zones.size()) {
                scrollOffset++;
                refreshZones();
            }
            return true;
        }
        return super.method_25401(mouseX, mouseY, delta);
    }

    @Override
    public void method_25393() {
        super.method_25393();

        // Check for cache updates
        if (SafetyZoneClientCache.getVersion() != lastCacheVersion) {
            refreshZones();
        }
    }

    public boolean method_25421() {
        return false;
    }
}
