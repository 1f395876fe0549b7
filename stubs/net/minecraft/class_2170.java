// Stand-in for Minecraft 1.20.1 (yarn: server.command.CommandManager, with RegistrationEnvironment).
package net.minecraft;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class class_2170 {
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public enum class_5364 {
        ALL, DEDICATED, INTEGRATED
    }
}
