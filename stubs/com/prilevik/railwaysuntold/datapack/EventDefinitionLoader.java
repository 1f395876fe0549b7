// Stand-in for the railwaysuntold mod's event loader: remembers the event forced to come next.
package com.prilevik.railwaysuntold.datapack;

import net.minecraft.class_2960;

public class EventDefinitionLoader {
    public static final EventDefinitionLoader INSTANCE = new EventDefinitionLoader();
    private class_2960 forcedNextEvent;

    public void forceNextEvent(class_2960 eventId) {
        forcedNextEvent = eventId;
    }

    public class_2960 getForcedNextEvent() {
        return forcedNextEvent;
    }
}
