// Stand-in for the railwaysuntold mod's head scheduler: only the caller kinds the add-on names.
package com.prilevik.railwaysuntold.worldgen.placement;

public class HeadScheduler {
    public enum ScheduleCaller { INITIAL }
}
