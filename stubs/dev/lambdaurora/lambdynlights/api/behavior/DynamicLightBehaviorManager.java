// Stand-in for LambDynamicLights' DynamicLightBehaviorManager: holds behaviours, drops removed ones each client
// tick, and gives the dynamic light level at a block as the maximum over the behaviours whose box holds it.
package dev.lambdaurora.lambdynlights.api.behavior;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.class_2338;

public final class DynamicLightBehaviorManager {
    private final List<DynamicLightBehavior> behaviors = new CopyOnWriteArrayList<>();

    public void add(DynamicLightBehavior behavior) {
        if (!behaviors.contains(behavior)) behaviors.add(behavior);
    }

    public boolean remove(DynamicLightBehavior behavior) {
        return behaviors.remove(behavior);
    }

    /** Stand-in accessor: the behaviours currently held. */
    public List<DynamicLightBehavior> getBehaviors() {
        return Collections.unmodifiableList(behaviors);
    }

    /** Stand-in: called by the launcher each client tick; drops behaviours reporting themselves removed. */
    public void tick() {
        behaviors.removeIf(DynamicLightBehavior::isRemoved);
    }

    /** Stand-in accessor: the dynamic light level at the block, 0 to 15. */
    public double lightLevelAt(class_2338 pos, double falloffRatio) {
        double level = 0;
        for (DynamicLightBehavior b : behaviors) {
            if (b.getBoundingBox().contains(pos.method_10263(), pos.method_10264(), pos.method_10260()))
                level = Math.max(level, b.lightAtPos(pos, falloffRatio));
        }
        return Math.min(15, level);
    }
}
