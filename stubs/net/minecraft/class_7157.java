// Stand-in for Minecraft 1.20.1 (yarn: command.CommandRegistryAccess): handed to command registration, unused by the mod.
package net.minecraft;

public class class_7157 {
}
