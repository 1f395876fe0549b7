// Stand-in for Minecraft 1.20.1 (yarn: util.hit.HitResult, with Type).
package net.minecraft;

public abstract class class_239 {
    protected final class_243 pos;

    protected class_239(class_243 pos) { this.pos = pos; }


    public abstract class_240 method_17783();

    public enum class_240 {
        MISS,
        field_1332 // BLOCK
    }
}
