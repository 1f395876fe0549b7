/*
 * Darkens the whole screen when the local player is sleeping at a position whose block is not a
 * class_2244. render runs as a HUD callback each frame: isTrainSleep gates it, and the alpha grows
 * with the player's tick counter over FADE_TICKS. Once the fade is fully opaque, a centered
 * message is drawn, and hasAwakePlayers picks its wording. Nothing is kept between frames, so
 * every value is recomputed from the player each time.
 */
package com.prilevik.railwaysuntold_additions.client;

import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_2244;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

public class TrainSleepOverlay {

    /**
     * Fade length in ticks: at 10 ticks progress is 0.5, so alpha is (int)127.5 = 127 and the
     * color is 0x7F000000.
     */
    private static final int FADE_TICKS = 20;

    public static void render(class_332 guiGraphics, float partialTick) {
        // isTrainSleep also returns false for a null player, which is why player is not
        // null-checked below.
        if (!isTrainSleep()) return;

        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();

        // Fade in: 0 ticks = transparent, FADE_TICKS = fully opaque
        float progress = Math.min(player.method_7297() / (float) FADE_TICKS, 1.0f);
        // Only the alpha byte is set, so the fill is black; at full progress 255 << 24 gives
        // 0xFF000000.
        int color = (int) (progress * 255) << 24;

        // Push forward so the overlay draws on top
        guiGraphics.method_51448().method_22903();
        // The z offset stays between the push and the pop, so it does not carry over into later
        // HUD drawing.
        guiGraphics.method_51448().method_46416(0, 0, 2000);
        guiGraphics.method_25294(0, 0, screenWidth, screenHeight, color);

        // Text appears only after the fade completes, which means the counter has reached
        // FADE_TICKS.
        if (progress >= 1.0f) {
            String message = hasAwakePlayers(player)
                ? "Sleeping on train... Waiting for other players"
                : "Sleeping on train...";
            guiGraphics.method_25300(mc.field_1772, message, screenWidth / 2, screenHeight / 2, 0xFFFFFFFF);
        }
        guiGraphics.method_51448().method_22909();
    }

    private static boolean isTrainSleep() {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null || !player.method_6113()) return false;

        Optional<class_2338> bedPos = player.method_18398();
        if (bedPos.isEmpty()) return false;

        // Sleeping in a class_2244 block returns false, so ordinary bed sleep gets no overlay.
        return !(player.method_37908().method_8320(bedPos.get()).method_26204() instanceof class_2244);
    }

    private static boolean hasAwakePlayers(class_746 localPlayer) {
        for (class_1657 other : localPlayer.method_37908().method_18456()) {
            // Reference comparison skips the local player; one non-sleeping player anywhere in the
            // level is enough to switch the message.
            if (other != localPlayer && !other.method_6113()) return true;
        }
        return false;
    }
}
