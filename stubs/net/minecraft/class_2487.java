// Stand-in for Minecraft 1.20.1 (yarn: nbt.NbtCompound): named typed values; absent or mistyped keys read as 0, "" or false.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    /** A number, string or int array held in a compound. */
    private record Value(byte type, Object value) implements class_2520 {
        public byte getType() { return type; }
        public class_2520 copy() { return value instanceof int[] a ? new Value(type, a.clone()) : this; }
    }

    public byte getType() { return COMPOUND; }

    public class_2487 copy() { return method_10553(); }

    public class_2487 method_10553() {
        class_2487 c = new class_2487();
        entries.forEach((k, v) -> c.entries.put(k, v.copy()));
        return c;
    }


    public class_2520 method_10566(String key, class_2520 element) { return entries.put(key, element); }
    public void method_10569(String key, int v) { entries.put(key, new Value(INT, v)); }
    public void method_10544(String key, long v) { entries.put(key, new Value(LONG, v)); }
    public void method_10548(String key, float v) { entries.put(key, new Value(FLOAT, v)); }
    public void method_10556(String key, boolean v) { entries.put(key, new Value(BYTE, (byte) (v ? 1 : 0))); }
    public void method_10582(String key, String v) { entries.put(key, new Value(STRING, v)); }

    public void method_25927(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        entries.put(key, new Value(INT_ARRAY, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
    }

    public void method_10551(String key) { entries.remove(key); }

    public boolean method_10545(String key) { return entries.containsKey(key); }

    /** Type 99 matches any number, as in the game. */
    public boolean method_10573(String key, int type) {
        class_2520 e = entries.get(key);
        if (e == null) return false;
        return e.getType() == type || type == 99 && e.getType() >= BYTE && e.getType() <= DOUBLE;
    }

    /**
     * A stored float read as int truncates toward zero here (-1.5 gives -1), while the game's
     * NbtFloat floors it (-2).
     */
    private Number number(String key) {
        return entries.get(key) instanceof Value v && v.value instanceof Number n ? n : 0;
    }

    public int method_10550(String key) { return number(key).intValue(); }
    public long method_10537(String key) { return number(key).longValue(); }
    public float method_10583(String key) { return number(key).floatValue(); }
    public boolean method_10577(String key) { return number(key).byteValue() != 0; }

    public String method_10558(String key) {
        return entries.get(key) instanceof Value v && v.value instanceof String s ? s : "";
    }

    public UUID method_25926(String key) {
        if (entries.get(key) instanceof Value v && v.value instanceof int[] a && a.length == 4)
            return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
        throw new IllegalArgumentException("Expected UUID-Array to be of length 4 at " + key);
    }

    /** The list under key if it holds elements of the given type (or is empty), else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.getElementType() == type)) return list;
        return new class_2499();
    }

    /**
     * Prints the map's own form, not the SNBT text the game's compound prints.
     */
    @Override
    public String toString() { return entries.toString(); }
}
