package com.prilevik.railwaysuntold_additions.safetyzone.item;

import com.prilevik.railwaysuntold_additions.safetyzone.client.SafetyZonerInputEvents;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;

/**
 * Tool for picking the two corners of a safety zone. Its right-clicks are handled on the client by
 * SafetyZonerInputEvents; the server side does nothing with them.
 */
public class SafetyZonerItem extends class_1792 {

    public SafetyZonerItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * Right-click in the air: handled when the zoner takes the click, passed on otherwise.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 usedHand) {
        // The client-side check comes first, so on the server handleRightClick is never called and
        // the parent's behaviour stands.
        if (level.method_8608() && SafetyZonerInputEvents.handleRightClick()) {
            return class_1271.method_29237(player.method_5998(usedHand), true);
        }
        return super.method_7836(level, player, usedHand);
    }

    /**
     * Right-click on a block: the same hand-off; a handled click stops the game from going on to
     * the air use above.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        if (context.method_8045().method_8608() && SafetyZonerInputEvents.handleRightClick()) {
            return class_1269.field_5812;
        }
        // Unlike method_7836, the parent is not consulted here; this fixed result comes back on
        // both sides.
        return class_1269.field_5811;
    }
}
