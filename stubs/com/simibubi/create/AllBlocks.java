// Stand-in for Create's block and block-entity registrations: only the track blocks.
package com.simibubi.create;

import com.simibubi.create.content.trains.track.FakeTrackBlock;
import com.simibubi.create.content.trains.track.TrackBlock;
import com.simibubi.create.content.trains.track.TrackBlockEntity;

import net.minecraft.class_2591;
import net.minecraft.class_4970;

public class AllBlocks {
    /**
     * Built here as plain objects, whereas Create holds its blocks as registry entries read
     * through get() and keeps block entity types in a separate class.
     */
    public static final TrackBlock TRACK = new TrackBlock(class_4970.class_2251.method_9637().method_22488());
    public static final FakeTrackBlock FAKE_TRACK = new FakeTrackBlock(class_4970.class_2251.method_9637().method_22488().method_9634());
    public static final class_2591<TrackBlockEntity> TRACK_ENTITY =
            class_2591.class_2592.method_20528(TrackBlockEntity::new, TRACK).method_11034(null);
}
