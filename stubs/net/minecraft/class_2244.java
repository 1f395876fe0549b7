// Stand-in for Minecraft 1.20.1 (yarn: block.BedBlock): FACING and PART; placed beds default to the foot.
package net.minecraft;

public class class_2244 extends class_2383 {
    public static final class_2754<class_2742> field_9967 = class_2741.BED_PART;

    public class_2244(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_9967, class_2742.FOOT));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11177, field_9967); }
}
