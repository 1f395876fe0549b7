// Stand-in for Minecraft 1.20.1 (yarn: block.AnvilBlock): horizontal facing and the damage steps.
package net.minecraft;

public class class_2199 extends class_2248 {
    public static final class_2753 FACING = class_2383.field_11177;

    public class_2199(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(FACING); }

    /** The next damage stage (anvil, chipped, damaged) keeping the facing; null once the damaged anvil breaks. */
    public static class_2680 method_9346(class_2680 state) {
        class_2248 block = state.method_26204();
        class_2248 next = block == class_2246.field_10535 ? class_2246.field_10105 : block == class_2246.field_10105 ? class_2246.field_10414 : null;
        return next == null ? null : next.method_9564().method_11657(FACING, state.method_11654(FACING));
    }
}
