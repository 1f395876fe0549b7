// Stand-in for Create's MovementBehaviour: what a block does while its contraption moves.
package com.simibubi.create.api.behaviour.movement;

import com.simibubi.create.api.registry.SimpleRegistry;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import net.minecraft.class_2248;

public interface MovementBehaviour {
    SimpleRegistry<class_2248, MovementBehaviour> REGISTRY = new SimpleRegistry<>();

    default void tick(MovementContext context) {
    }

    default void stopMoving(MovementContext context) {
    }

    default boolean disableBlockEntityRendering() {
        return false;
    }
}
