// Stand-in for Minecraft 1.20.1 (yarn: client.item.TooltipContext): whether advanced tooltips are on.
package net.minecraft;

public interface class_1836 {
    class_1836 BASIC = () -> false;

    boolean isAdvanced();
}
