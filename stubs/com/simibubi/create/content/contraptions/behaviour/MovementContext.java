// Stand-in for Create's MovementContext: what a moving block's behaviour sees each tick.
package com.simibubi.create.content.contraptions.behaviour;

import com.simibubi.create.content.contraptions.Contraption;

import java.util.function.Function;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3499;

public class MovementContext {
    public class_1937 world;
    public class_2680 state;
    public final class_2338 localPos;
    public final Contraption contraption;
    /** World position of the block's centre; null until the first tick. */
    public class_243 position;
    /** Local-to-world rotation; the stand-in contraptions do not rotate. */
    public Function<class_243, class_243> rotation = v -> v;
    public Object temporaryData;

    public MovementContext(class_1937 world, class_3499.class_3501 info, Contraption contraption) {
        this.world = world;
        this.state = info.comp_1342();
        this.localPos = info.comp_1341();
        this.contraption = contraption;
    }
}
