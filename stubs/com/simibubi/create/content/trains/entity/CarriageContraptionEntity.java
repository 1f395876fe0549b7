// Stand-in for Create's CarriageContraptionEntity: a contraption entity carrying one train carriage.
package com.simibubi.create.content.trains.entity;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;

import java.util.UUID;

import net.minecraft.class_1937;

public class CarriageContraptionEntity extends AbstractContraptionEntity {
    public UUID trainId;
    private Carriage carriage;

    public CarriageContraptionEntity(class_1937 world) {
        super(world);
    }

    public Carriage getCarriage() {
        return carriage;
    }

    /** Ties this entity to the carriage (and the carriage to this entity). */
    public void setCarriage(Carriage carriage) {
        this.carriage = carriage;
        this.trainId = carriage.train.id;
        carriage.entity = this;
    }
}
