// Stand-in for Minecraft 1.20.1 (yarn: registry.Registry): only a type, so registry keys carry their entry type.
package net.minecraft;

public interface class_2378<T> {
}
