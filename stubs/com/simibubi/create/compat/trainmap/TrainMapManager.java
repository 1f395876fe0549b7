// Stand-in for Create's TrainMapManager: the map overlay's draw entry point, which has Create's
// renderer draw the tracks.
package com.simibubi.create.compat.trainmap;

import net.minecraft.class_332;
import net.minecraft.class_768;

public class TrainMapManager {
    public static void renderAndPick(class_332 graphics, int mouseX, int mouseY, float partialTicks,
                                     boolean linearFiltering, class_768 bounds) {
        // Create also picks hovered trains.
        TrainMapRenderer.INSTANCE.render(graphics, mouseX, mouseY, partialTicks, linearFiltering, bounds);
    }
}
