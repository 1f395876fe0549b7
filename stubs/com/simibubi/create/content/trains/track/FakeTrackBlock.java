// Stand-in for Create's fake track block, laid along curved track; it has no collision of its own, which it
// takes from its settings (noCollission) and declares no collision shape.
package com.simibubi.create.content.trains.track;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

public class FakeTrackBlock extends class_2248 {
    public FakeTrackBlock(class_4970.class_2251 settings) {
        super(settings);
    }
}
