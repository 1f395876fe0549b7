// Stand-in for Create's train map renderer: the tracked dimension and the draw call (nothing is drawn;
// each call is counted).
package com.simibubi.create.compat.trainmap;

import net.minecraft.class_1937;
import net.minecraft.class_332;
import net.minecraft.class_5321;
import net.minecraft.class_768;

public class TrainMapRenderer {
    public static final TrainMapRenderer INSTANCE = new TrainMapRenderer();
    public class_5321<class_1937> trackingDim;
    public int renderCalls;

    public void render(class_332 graphics, int mouseX, int mouseY, float partialTicks, boolean linearFiltering,
                       class_768 bounds) {
        renderCalls++;
    }
}
