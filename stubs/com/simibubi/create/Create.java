// Stand-in for the Create mod's main class: only the server-side railway manager the mod reads.
package com.simibubi.create;

import com.simibubi.create.content.trains.GlobalRailwayManager;

public class Create {
    public static final GlobalRailwayManager RAILWAYS = new GlobalRailwayManager();
}
