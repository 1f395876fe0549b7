// Stand-in for Minecraft 1.20.1 (yarn: nbt.NbtList): a list of NBT elements that all share one type.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();

    public byte getType() { return LIST; }

    public class_2499 copy() {
        class_2499 c = new class_2499();
        for (class_2520 e : values) c.values.add(e.copy());
        return c;
    }

    public byte getElementType() { return values.isEmpty() ? 0 : values.get(0).getType(); }

    public class_2487 method_10602(int i) {
        return i >= 0 && i < values.size() && values.get(i) instanceof class_2487 c ? c : new class_2487();
    }

    private void check(class_2520 e) {
        if (!values.isEmpty() && e.getType() != getElementType())
            throw new UnsupportedOperationException("Trying to add tag of type " + e.getType() + " to list of " + getElementType());
    }

    @Override public class_2520 get(int i) { return values.get(i); }
    @Override public int size() { return values.size(); }
    @Override public class_2520 set(int i, class_2520 e) { check(e); return values.set(i, e); }
    @Override public void add(int i, class_2520 e) { check(e); values.add(i, e); }
    @Override public class_2520 remove(int i) { return values.remove(i); }

    /**
     * Prints the list's own form, not the game's SNBT text.
     */
    @Override
    public String toString() { return values.toString(); }
}
