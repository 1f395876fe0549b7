package com.prilevik.railwaysuntold_additions.blocks.core;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * An item stamped with an RTU event identifier.
 *
 * <p>The NBT stores an {@code EventId} string key naming an RTU event. Other systems can
 * read this tag to know which event the coin represents.</p>
 */
public class CoinItem extends class_1792 {

    public static final String EVENT_ID_TAG = "EventId";

    public CoinItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * Read the RTU event identifier from a stack, or {@code null} if untagged or invalid.
     */
    @Nullable
    public static class_2960 getEventId(class_1799 stack) {
        // A missing tag or key yields null; a malformed id string also yields null because
        // tryParse returns null rather than throwing.
        class_2487 tag = stack.method_7969();
        if (tag == null || !tag.method_10545(EVENT_ID_TAG)) return null;
        return class_2960.method_12829(tag.method_10558(EVENT_ID_TAG));
    }

    /**
     * Stamp a stack with an RTU event identifier.
     */
    public static void setEventId(class_1799 stack, class_2960 eventId) {
        // Creates the stack tag if missing and stores the id in its "namespace:path" string form.
        stack.method_7948().method_10582(EVENT_ID_TAG, eventId.toString());
    }

    /**
     * Translation key for an RTU event id: the namespaced id maps to
     * {@code event.<namespace>.<path-with-slashes-as-dots>}.
     */
    public static class_2561 eventDisplayName(class_2960 eventId) {
        // Example: rtu:season/spring becomes the key "event.rtu.season.spring".
        String key = "event." + eventId.method_12836() + "." + eventId.method_12832().replace('/', '.');
        return class_2561.method_43471(key);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        class_2960 eventId = getEventId(stack);
        if (eventId == null) {
            tooltip.add(class_2561.method_43471("item.railwaysuntold_additions.coin.tooltip.untagged")
                    .method_27692(class_124.field_1080));
            return;
        }
        // The name is copied before styling so the shared translatable component is not modified.
        class_2561 name = eventDisplayName(eventId).method_27661().method_27692(class_124.field_1065);
        tooltip.add(class_2561.method_43469("item.railwaysuntold_additions.coin.tooltip.event", name)
                .method_27692(class_124.field_1080));
    }
}
