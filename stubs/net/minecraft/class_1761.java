// Stand-in for Minecraft 1.20.1 (yarn: item.ItemGroup): a creative tab's title and icon.
package net.minecraft;

import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;

    public class_1761(class_2561 displayName, Supplier<class_1799> icon) {
        this.displayName = displayName;
        this.icon = icon;
    }


}
