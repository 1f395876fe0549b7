// Stand-in for LambDynamicLights' DynamicLightBehavior: a light source lighting blocks inside its bounding box.
package dev.lambdaurora.lambdynlights.api.behavior;

import net.minecraft.class_2338;

public interface DynamicLightBehavior {
    double lightAtPos(class_2338 pos, double falloffRatio);

    BoundingBox getBoundingBox();

    boolean hasChanged();

    boolean isRemoved();

    record BoundingBox(int startX, int startY, int startZ, int endX, int endY, int endZ) {
        public boolean contains(int x, int y, int z) {
            return x >= startX && x <= endX && y >= startY && y <= endY && z >= startZ && z <= endZ;
        }
    }
}
