// Stand-in for Create's fake track block, laid along curved track; it has no collision of its own.
package com.simibubi.create.content.trains.track;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class FakeTrackBlock extends class_2248 {
    public FakeTrackBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.empty();
    }
}
