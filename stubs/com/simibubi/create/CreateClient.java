// Stand-in for the Create mod's client class: only the client-side railway manager the mod reads.
package com.simibubi.create;

import com.simibubi.create.content.trains.GlobalRailwayManager;

public class CreateClient {
    public static final GlobalRailwayManager RAILWAYS = new GlobalRailwayManager();
}
