// Stand-in for Minecraft 1.20.1 (yarn: client.world.ClientWorld): the client's world, optionally mirroring a server
// world's blocks, time and weather as the game's packets would.
package net.minecraft;

import java.util.Map;

public class class_638 extends class_1937 {
    public final class_3218 mirrorOf;

    public class_638() { this(null); }

    public class_638(class_3218 mirrorOf) {
        super(true, mirrorOf != null ? mirrorOf.method_27983() : field_25179, mirrorOf != null ? mirrorOf.method_8597() : new class_2874(true));
        this.mirrorOf = mirrorOf;
        if (mirrorOf != null) {
            for (Map.Entry<class_2338, class_2680> e : mirrorOf.states.entrySet()) method_8652(e.getKey(), e.getValue(), 3);
            mirrorOf.setClientMirror(this);
            advanceTime();
        }
    }

    @Override
    protected void advanceTime() {
        if (mirrorOf == null) { super.advanceTime(); return; }
        time = mirrorOf.method_8510();
        thundering = mirrorOf.method_8546();
    }
}
