// Stand-in for Minecraft 1.20.1 (yarn: structure.StructureTemplate): only the block-info record contraptions hold.
package net.minecraft;

public class class_3499 {
    /** A block in a template: position, state and block-entity NBT (nullable). */
    public record class_3501(class_2338 comp_1341, class_2680 comp_1342, class_2487 comp_1343) {}
}
