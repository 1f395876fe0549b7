// Stand-in for Create's Carriage: its train and the entity that carries it while loaded.
package com.simibubi.create.content.trains.entity;

public class Carriage {
    public final Train train;
    /**
     * Create keeps one per dimension.
     */
    CarriageContraptionEntity entity;

    /** Appends the new carriage to the train's carriage list. */
    public Carriage(Train train) {
        this.train = train;
        train.carriages.add(this);
    }

    public CarriageContraptionEntity anyAvailableEntity() {
        return entity != null && entity.method_5805() ? entity : null;
    }
}
