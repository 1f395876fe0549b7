// Stand-in for Create's AbstractContraptionEntity: an entity carrying a Contraption. The stand-in
// does not rotate: a local vector maps to the world by adding the entity's position (the anchor).
package com.simibubi.create.content.contraptions;

import com.simibubi.create.api.behaviour.interaction.MovingInteractionBehaviour;
import com.simibubi.create.api.behaviour.movement.MovementBehaviour;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3499;

public abstract class AbstractContraptionEntity extends net.minecraft.class_1297 {
    protected Contraption contraption;
    /** Player who took the controls through Create's controls interaction, null if none. */
    public UUID controllingPlayer;
    private final Map<class_2338, MovementContext> actors = new HashMap<>();

    public AbstractContraptionEntity(class_1937 world) {
        super(world);
    }

    public Contraption getContraption() {
        return contraption;
    }

    public void setContraption(Contraption contraption) {
        this.contraption = contraption;
        contraption.entity = this;
    }

    public class_243 toGlobalVector(class_243 localVec, float partialTicks) {
        return localVec.method_1019(method_19538());
    }

    /** Player clicked the contraption block at localPos: the behaviour registered for its block answers. */
    public boolean handlePlayerInteraction(class_1657 player, class_2338 localPos, class_2350 side, class_1268 hand) {
        class_3499.class_3501 info = contraption == null ? null : contraption.getBlocks().get(localPos);
        if (info == null)
            return false;
        // Create uses the interactors fixed at assembly; this looks up the registry on each click.
        MovingInteractionBehaviour behaviour = MovingInteractionBehaviour.REGISTRY.get(info.comp_1342().method_26204());
        return behaviour != null && behaviour.handlePlayerInteraction(player, hand, localPos, this);
    }

    /** Ticks every block with a MovementBehaviour, its context placed at the block's world centre. */
    public void tickActors() {
        if (contraption == null)
            return;
        for (class_3499.class_3501 info : new ArrayList<>(contraption.getBlocks().values())) {
            // Create also fixes actors at assembly.
            MovementBehaviour behaviour = MovementBehaviour.REGISTRY.get(info.comp_1342().method_26204());
            if (behaviour == null)
                continue;
            MovementContext context = actors.computeIfAbsent(info.comp_1341(),
                    p -> new MovementContext(method_37908(), info, contraption));
            context.world = method_37908();
            context.state = info.comp_1342();
            context.position = toGlobalVector(info.comp_1341().method_46558(), 0);
            behaviour.tick(context);
        }
    }

    @Override
    public void tick() {
        tickActors();
    }

    /** Removal ends the movement: every ticked actor gets stopMoving once. */
    @Override
    public void discard() {
        // Only actors that have ticked stop here; Create stops all of them, on the server.
        for (MovementContext context : actors.values()) {
            MovementBehaviour behaviour = MovementBehaviour.REGISTRY.get(context.state.method_26204());
            if (behaviour != null)
                behaviour.stopMoving(context);
        }
        actors.clear();
        super.discard();
    }

    /** The box around the contraption's blocks in the world. */
    @Override
    public class_238 method_5829() {
        if (contraption == null || contraption.getBlocks().isEmpty())
            return super.method_5829();
        int[] min = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};
        int[] max = {Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        for (class_2338 p : contraption.getBlocks().keySet()) {
            int[] c = {p.method_10263(), p.method_10264(), p.method_10260()};
            for (int i = 0; i < 3; i++) {
                min[i] = Math.min(min[i], c[i]);
                max[i] = Math.max(max[i], c[i] + 1);
            }
        }
        return new class_238(toGlobalVector(new class_243(min[0], min[1], min[2]), 0),
                toGlobalVector(new class_243(max[0], max[1], max[2]), 0));
    }
}
