// Stand-in for Minecraft 1.20.1 (yarn: text.Text): literal and translatable texts, only what the mod calls.
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message, class_5348 {
    static class_5250 method_43470(String literal) { return new class_5250(literal, null, new Object[0]); }

    static class_5250 method_43471(String key) { return new class_5250(null, key, new Object[0]); }

    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); }

    class_5250 method_27661();
}
