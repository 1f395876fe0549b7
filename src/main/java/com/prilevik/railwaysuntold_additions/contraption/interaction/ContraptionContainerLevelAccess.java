package com.prilevik.railwaysuntold_additions.contraption.interaction;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3499;
import net.minecraft.class_3914;

/**
 * Menu access for a block on a moving contraption. The menu gets the contraption entity's level
 * and the block's world position, worked out from its local position on every call because the
 * contraption keeps moving while the menu is open. Whether the menu is still valid is answered
 * from the contraption, as the world holds no block at that position.
 */
public class ContraptionContainerLevelAccess implements class_3914 {
    protected final AbstractContraptionEntity contraptionEntity;
    /**
     * Stays in the contraption's own frame and never changes. The world position is derived from
     * it on each call.
     */
    protected final class_2338 localPos;

    public ContraptionContainerLevelAccess(AbstractContraptionEntity contraptionEntity, class_2338 localPos) {
        this.contraptionEntity = contraptionEntity;
        this.localPos = localPos;
    }

    @Override
    public <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> getter) {
        // The block centre is moved to world space, then floored to the block it lies in.
        class_2338 worldPos = class_2338.method_49638(contraptionEntity.toGlobalVector(localPos.method_46558(), 0.0f));
        // ofNullable turns a getter that returns null into an empty Optional rather than an error.
        return Optional.ofNullable(getter.apply(contraptionEntity.method_37908(), worldPos));
    }

    /**
     * Menus ask this with a default of true to learn whether they are still valid: while the
     * contraption entity is alive and still carries a block at the local position, the default
     * stands; otherwise the world is asked as usual.
     */
    @Override
    public <T> T method_17396(BiFunction<class_1937, class_2338, T> getter, T defaultValue) {
        // Null when the contraption's block map has no entry at localPos.
        class_3499.class_3501 info = contraptionEntity.getContraption().getBlocks().get(localPos);
        // An air state counts as not carried, the same as a missing entry. A dead entity fails the
        // check whatever it carries.
        boolean carried = contraptionEntity.method_5805() && info != null && !info.comp_1342().method_26215();
        return carried ? defaultValue : class_3914.super.method_17396(getter, defaultValue);
    }
}
