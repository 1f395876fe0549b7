/*
 * Lets a player spend an event coin at a fare box on a train. On the server, a coin in the active
 * hand makes EventDefinitionLoader force the coin's event as the next one, and one coin is used up
 * unless the player is in creative mode. Checks run in a fixed order: coin held, server side,
 * assembled train, event on the coin. A failed check returns early, and the later ones also show
 * an action-bar message.
 */
package com.prilevik.railwaysuntold_additions.contraption.interaction;

import com.simibubi.create.api.behaviour.interaction.MovingInteractionBehaviour;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;
import com.prilevik.railwaysuntold.datapack.EventDefinitionLoader;
import com.prilevik.railwaysuntold_additions.blocks.core.CoinItem;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class FareBoxMovingInteraction extends MovingInteractionBehaviour {

    @Override
    public boolean handlePlayerInteraction(class_1657 player, class_1268 activeHand,
                                            class_2338 localPos, AbstractContraptionEntity contraptionEntity) {
        class_1799 held = player.method_5998(activeHand);
        // Any other held item returns false, so this behaviour does not handle the click.
        if (!(held.method_7909() instanceof CoinItem)) return false;

        class_1937 level = player.method_37908();
        // The client only reports the click as handled; every check and effect runs on the server.
        if (level.method_8608()) return true;
        if (!(player instanceof class_3222 serverPlayer)) return false;

        // A carriage entity with no train id counts as not assembled. The method still returns
        // true, but the coin is not used up.
        if (!(contraptionEntity instanceof CarriageContraptionEntity cce) || cce.trainId == null) {
            serverPlayer.method_7353(
                    class_2561.method_43471("message.railwaysuntold_additions.fare_box.not_assembled")
                            .method_27692(class_124.field_1061),
                    true);
            return true;
        }

        class_2960 eventId = CoinItem.getEventId(held);
        if (eventId == null) {
            serverPlayer.method_7353(
                    class_2561.method_43471("message.railwaysuntold_additions.fare_box.no_event")
                            .method_27692(class_124.field_1061),
                    true);
            return true;
        }

        // The event is forced before the stack is shrunk, and a creative player's coin is never
        // consumed.
        EventDefinitionLoader.INSTANCE.forceNextEvent(eventId);
        if (!serverPlayer.method_7337()) held.method_7934(1);

        class_2561 eventName = CoinItem.eventDisplayName(eventId);
        serverPlayer.method_7353(
                class_2561.method_43469("message.railwaysuntold_additions.fare_box.coin_accepted", eventName)
                        .method_27692(class_124.field_1065),
                true);

        return true;
    }
}
