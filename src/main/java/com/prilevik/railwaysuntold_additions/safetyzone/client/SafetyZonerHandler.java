package com.prilevik.railwaysuntold_additions.safetyzone.client;

import com.prilevik.railwaysuntold_additions.registry.ModItems;
import com.prilevik.railwaysuntold_additions.safetyzone.client.gui.SafetyZoneManagementScreen;
import com.prilevik.railwaysuntold_additions.safetyzone.client.gui.SafetyZoneSaveScreen;

import javax.annotation.Nullable;

import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_746;

/**
 * Holds the client-side state for the Safety Zoner item.
 * Handles selection flow, block hovering, and state transitions.
 */
public class SafetyZonerHandler {
    /**
     * Eager singleton. All selection state lives here for the whole client session until discard()
     * runs.
     */
    private static final SafetyZonerHandler INSTANCE = new SafetyZonerHandler();

    // Selection state
    @Nullable
    private class_2338 firstPos;
    @Nullable
    private class_2338 secondPos;
    /**
     * Recomputed every tick and kept apart from the two corners. It is null whenever the item
     * isn't held or the ray hits nothing.
     */
    @Nullable
    private class_2338 selectedPos; // Currently looked-at block position

    /**
     * Ray length in blocks from the eye position. A block beyond 75 counts as no hit.
     */
    private static final int RAY_RANGE = 75;

    private SafetyZonerHandler() {}

    public static SafetyZonerHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Check if the handler should be active (player holding Safety Zoner).
     */
    public boolean isActive() {
        // The item may be absent from the registry, so a null here means the tool is never active.
        if (ModItems.SAFETY_ZONER == null) {
            return false;
        }

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return false;

        // No screen open (we're in-game)
        if (mc.field_1755 != null) return false;

        // Only the main-hand stack counts; holding the item in the offhand does not activate the
        // tool.
        return mc.field_1724.method_6047().method_7909() == ModItems.SAFETY_ZONER.get();
    }

    /**
     * Called every client tick to update the looked-at block position.
     */
    public void tick() {
        // Clearing the hover when inactive keeps a stale block from being picked after the item is
        // switched back in.
        if (!isActive()) {
            selectedPos = null;
            return;
        }

        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null) return;

        class_243 eyePos = player.method_5836(1.0f);
        class_243 lookVec = player.method_5720();
        // End point is eye + look * 75, so a straight-ahead look from y=64 ends at y=64 along the
        // look axis, 75 blocks out.
        class_243 endPos = eyePos.method_1019(lookVec.method_1021(RAY_RANGE));

        class_3965 result = player.method_37908().method_17742(new class_3959(
                eyePos,
                endPos,
                class_3959.class_3960.field_17559,
                class_3959.class_242.field_1348,
                player
        ));

        if (result.method_17783() == class_239.class_240.field_1332) {
            class_2338 hit = result.method_17777();
            boolean replaceable = player.method_37908().method_8320(hit).method_45474();

            // Use adjacent block if hitting the top or bottom face of a non-replaceable block
            if (result.method_17780().method_10166().method_10178() && !replaceable) {
                hit = hit.method_10093(result.method_17780());
            }
            selectedPos = hit;
        } else {
            selectedPos = null;
        }
    }

    /**
     * Handle right-click with the Safety Zoner.
     * @param isAltDown true if Alt key is held
     * @return true if handled (should cancel the click)
     */
    public boolean onRightClick(boolean isAltDown) {
        if (!isActive()) {
            return false;
        }

        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null) return false;

        // Alt + right-click = open zone list screen
        if (isAltDown) {
            openManagementScreen();
            return true;
        }

        // Sneak + right-click = discard selection
        if (player.method_5715()) {
            discard();
            player.method_7353(class_2561.method_43471("gui.railwaysuntold_additions.safety_zone.discarded"), true);
            return true;
        }

        // Complete selection
        if (secondPos != null) {
            // Only open the save screen when not looking at a block
            if (selectedPos == null) {
                openSaveScreen();
            }
            return true;
        }

        // First position
        if (firstPos == null) {
            if (selectedPos != null) {
                firstPos = selectedPos;
                player.method_7353(class_2561.method_43471("gui.railwaysuntold_additions.safety_zone.first_pos"), true);
            }
            // Returns true even with nothing hovered, so right-clicks with the tool never reach
            // vanilla while it is active.
            return true;
        }

        // Second position
        if (selectedPos != null) {
            secondPos = selectedPos;
            player.method_7353(class_2561.method_43471("gui.railwaysuntold_additions.safety_zone.second_pos"), true);
        }
        return true;
    }

    /**
     * Reset all selection state.
     */
    public void discard() {
        // The hover position is left alone because tick() recomputes it anyway.
        firstPos = null;
        secondPos = null;
    }

    /**
     * Open the save name GUI screen.
     */
    private void openSaveScreen() {
        class_310 mc = class_310.method_1551();
        if (firstPos != null && secondPos != null) {
            // discard is passed as the completion callback, so both save and cancel clear the
            // corners.
            mc.method_1507(new SafetyZoneSaveScreen(
                    firstPos,
                    secondPos,
                    this::discard
            ));
        }
    }

    /**
     * Open the management screen directly (alt+right-click).
     */
    public void openManagementScreen() {
        class_310 mc = class_310.method_1551();
        mc.method_1507(new SafetyZoneManagementScreen());
    }

    /**
     * Get current selection bounding box.
     * Handles both fixed selections (first+second) and live preview (first+looking).
     */
    @Nullable
    public class_238 getCurrentSelectionBox() {
        // Corners are whole-block positions. The box spans their min corners and is grown by 1 on
        // each axis to cover both end blocks, e.g. (0,0,0)-(2,0,0) gives 0..3 on x, which is 3
        // blocks.
        if (secondPos != null && firstPos != null) {
            return new class_238(class_243.method_24954(firstPos), class_243.method_24954(secondPos))
                    .method_1012(1.0, 1.0, 1.0);
        } else if (firstPos != null) {
            // Show preview while looking at a position
            if (selectedPos != null) {
                return new class_238(class_243.method_24954(firstPos), class_243.method_24954(selectedPos))
                        .method_1012(1.0, 1.0, 1.0);
            }
            // With one corner and no hover, only that single block is shown.
            return new class_238(firstPos);
        } else if (selectedPos != null) {
            return new class_238(selectedPos);
        }
        return null;
    }
}
