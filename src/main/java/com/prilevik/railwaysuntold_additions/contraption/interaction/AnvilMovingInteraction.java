/*
 * Opens a class_1706 repair menu when a player uses one of these blocks on a moving contraption.
 * Wear is applied to the block copy stored in the contraption, not to any world block. The server
 * builds a fresh level access per click and hands it to the menu; after each action it runs, that
 * access rolls a chance of damage.
 */
package com.prilevik.railwaysuntold_additions.contraption.interaction;

import com.simibubi.create.api.behaviour.interaction.MovingInteractionBehaviour;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;

import java.util.function.BiConsumer;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1706;
import net.minecraft.class_1937;
import net.minecraft.class_2199;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_3499;
import net.minecraft.class_747;

public class AnvilMovingInteraction extends MovingInteractionBehaviour {
    private static final class_2561 TITLE = class_2561.method_43471("container.repair");

    @Override
    public boolean handlePlayerInteraction(class_1657 player, class_1268 activeHand,
                                          class_2338 localPos, AbstractContraptionEntity contraptionEntity) {
        // On the client the click is reported as handled without opening anything; only the server
        // branch below opens the menu.
        if (player.method_37908().method_8608()) {
            return true;
        }

        if (player instanceof class_3222 serverPlayer) {
            // A new access is made for each click so that it carries this player for the abilities
            // check and the damage roll.
            AnvilContraptionLevelAccess access = new AnvilContraptionLevelAccess(contraptionEntity, localPos, serverPlayer);

            serverPlayer.method_17355(new class_747((containerId, inv, viewer) -> {
                return new class_1706(containerId, inv, access);
            }, TITLE));

            return true;
        }

        // This is reached only by a server-side player that is not a class_3222, which leaves the
        // click unhandled.
        return false;
    }

    /**
     * Vanilla calls this access when the anvil takes damage after a repair and when its menu closes;
     * the action still runs at the block's world position, and the wear is applied to the
     * contraption copy of the block instead of to the world.
     */
    private class AnvilContraptionLevelAccess extends ContraptionContainerLevelAccess {
        private final class_1657 player;

        AnvilContraptionLevelAccess(AbstractContraptionEntity entity, class_2338 localPos, class_1657 player) {
            super(entity, localPos);
            this.player = player;
        }

        @Override
        public void method_17393(BiConsumer<class_1937, class_2338> action) {
            // The action always runs first and the wear roll comes after it, so each call rolls
            // once regardless of what the action did.
            super.method_17393(action);

            // Players whose abilities have field_7477 set never wear the block.
            if (player.method_31549().field_7477) {
                return;
            }

            Contraption contraption = contraptionEntity.getContraption();
            class_3499.class_3501 info = contraption.getBlocks().get(localPos);

            if (info == null) {
                return;
            }

            class_2680 currentState = info.comp_1342();

            // The stored state must still carry the class_3481.field_15486 tag; any other block at
            // this spot is left alone.
            if (!currentState.method_26164(class_3481.field_15486)) {
                return;
            }

            // 12% chance to damage the anvil, as in vanilla
            if (player.method_6051().method_43057() < 0.12F) {
                class_2680 damagedState = class_2199.method_9346(currentState);

                // A null from method_9346 leads to replacing the entry with
                // class_2246.field_10124.method_9564() and null block-entity data. In that case
                // method_20290 gets 1029 at the world position derived from localPos.
                if (damagedState == null) {
                    setContraptionBlockData(contraptionEntity, localPos,
                        new class_3499.class_3501(
                            localPos,
                            class_2246.field_10124.method_9564(),
                            null
                        )
                    );
                    contraptionEntity.method_37908().method_20290(1029,
                        class_2338.method_49638(contraptionEntity.toGlobalVector(localPos.method_46558(), 0.0f)), 0);
                } else {
                    // Otherwise the new state replaces the old one and the existing block-entity
                    // data from comp_1343 is kept. In this case method_20290 gets 1030 instead.
                    setContraptionBlockData(contraptionEntity, localPos,
                        new class_3499.class_3501(
                            localPos,
                            damagedState,
                            info.comp_1343()
                        )
                    );
                    contraptionEntity.method_37908().method_20290(1030,
                        class_2338.method_49638(contraptionEntity.toGlobalVector(localPos.method_46558(), 0.0f)), 0);
                }
            }
        }
    }
}
