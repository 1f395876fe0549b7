// Stand-in for Create's controls movement behaviour (lever animation only in Create: nothing to do here).
package com.simibubi.create.content.contraptions.actors.trainControls;

import com.simibubi.create.api.behaviour.movement.MovementBehaviour;

public class ControlsMovementBehaviour implements MovementBehaviour {
}
