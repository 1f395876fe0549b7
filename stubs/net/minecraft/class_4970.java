// Stand-in for Minecraft 1.20.1 (yarn: block.AbstractBlock, with Settings and AbstractBlockState): only what the
// mod and the other stand-ins call; overridable behaviour defaults as in the game.
package net.minecraft;

import java.util.Map;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    public final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.fullCube(); }

    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.collidable ? method_9530(state, world, pos, context) : class_259.empty();
    }

    public class_2680 method_9598(class_2680 state, class_2470 rotation) { return state; }

    public class_2680 method_9569(class_2680 state, class_2415 mirror) { return state; }

    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    public static class class_2251 {
        public float hardness, resistance;
        public boolean opaque = true, collidable = true, replaceable;
        public ToIntFunction<class_2680> luminance = state -> 0;
        /**
         * Unset map colour and sound group stay null here, whereas the game defaults them to a
         * clear map colour and stone sounds.
         */
        public class_3620 mapColor;
        public class_2498 soundGroup;

        public static class_2251 method_9637() { return new class_2251(); }

        public class_2251 method_9632(float strength) { hardness = strength; resistance = strength; return this; }
        public class_2251 method_9618() { return method_9632(0.0F); }
        public class_2251 method_22488() { opaque = false; return this; }
        public class_2251 method_9634() { collidable = false; opaque = false; return this; }
        public class_2251 method_31710(class_3620 color) { mapColor = color; return this; }
        public class_2251 method_9626(class_2498 sounds) { soundGroup = sounds; return this; }
        public class_2251 method_9631(ToIntFunction<class_2680> luminance) { this.luminance = luminance; return this; }
        public class_2251 replaceable() { replaceable = true; return this; }
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) { super(block, entries); }

        public class_2248 method_26204() { return owner; }

        public boolean method_26164(class_6862<class_2248> tag) { return tag.contains(owner); }

        public class_2680 method_26186(class_2470 rotation) { return owner.method_9598((class_2680) this, rotation); }

        public boolean method_45474() { return owner.settings.replaceable; }

        /**
         * Only this one block counts as air here, whereas the game reads an air flag from block
         * settings that several blocks set.
         */
        public boolean method_26215() { return owner == class_2246.field_10124; }
    }
}
