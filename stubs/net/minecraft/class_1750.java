// Stand-in for Minecraft 1.20.1 (yarn: item.ItemPlacementContext): where and how a block item places.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placementPos;
    private final boolean replaceClicked;

    /** Places against the clicked face, or into the clicked block itself when that one is replaceable. */
    public class_1750(class_1838 context) {
        super(context.method_8045(), context.method_8036(), context.getHand(), context.method_8041(), context.getHitResult());
        class_2338 clicked = context.method_8037();
        this.replaceClicked = method_8045().method_8320(clicked).method_45474();
        this.placementPos = replaceClicked ? clicked : clicked.method_10093(context.method_8038());
    }

    @Override
    public class_2338 method_8037() { return placementPos; }

    public boolean canPlace() { return replaceClicked || method_8045().method_8320(placementPos).method_45474(); }

    /** The axis direction the player's look vector points along most (north with no player). */
    public class_2350 method_7715() {
        class_1657 player = method_8036();
        if (player == null) return class_2350.field_11043;
        class_243 look = player.method_5720();
        double x = Math.abs(look.field_1352), y = Math.abs(look.field_1351), z = Math.abs(look.field_1350);
        class_2350 dx = look.field_1352 > 0 ? class_2350.field_11034 : class_2350.field_11039;
        class_2350 dy = look.field_1351 > 0 ? class_2350.field_11036 : class_2350.field_11033;
        class_2350 dz = look.field_1350 > 0 ? class_2350.field_11035 : class_2350.field_11043;
        if (x > z) return y > x ? dy : dx;
        return y > z ? dy : dz;
    }
}
