// Stand-in for Minecraft 1.20.1 (yarn: registry.RegistryKeys): the registry keys the mod names.
package net.minecraft;

public final class class_7924 {
    private class_7924() {}

    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.ofRegistry(new class_2960("block"));
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.ofRegistry(new class_2960("item"));
    public static final class_5321<class_2378<class_2591<?>>> field_41255 = class_5321.ofRegistry(new class_2960("block_entity_type"));
    public static final class_5321<class_2378<class_3917<?>>> field_41207 = class_5321.ofRegistry(new class_2960("menu"));
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.ofRegistry(new class_2960("creative_mode_tab"));
    public static final class_5321<class_2378<class_1937>> WORLD = class_5321.ofRegistry(new class_2960("dimension"));
}
