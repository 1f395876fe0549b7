// Stand-in for Architectury's MenuRegistry: extended menu types, screen factories, and opening a menu on the
// server and (single-player) its client copy and screen.
package dev.architectury.registry.menu;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_437;
import net.minecraft.class_746;

public final class MenuRegistry {
    private static final Map<class_3917<?>, ScreenFactory<?, ?>> SCREENS = new HashMap<>();

    private MenuRegistry() {}

    public interface ExtendedMenuTypeFactory<T extends class_1703> {
        T create(int syncId, class_1661 inventory, class_2540 buf);
    }

    public interface ScreenFactory<H extends class_1703, S extends class_437> {
        S create(H menu, class_1661 inventory, class_2561 title);
    }

    /** Menu type whose client menus are built from the extra data the server wrote. */
    public static final class ExtendedMenuType<T extends class_1703> extends class_3917<T> {
        public final ExtendedMenuTypeFactory<T> factory;

        ExtendedMenuType(ExtendedMenuTypeFactory<T> factory) {
            this.factory = factory;
        }
    }

    public static <T extends class_1703> class_3917<T> ofExtended(ExtendedMenuTypeFactory<T> factory) {
        return new ExtendedMenuType<>(factory);
    }

    public static <H extends class_1703, S extends class_437> void registerScreenFactory(class_3917<? extends H> type, ScreenFactory<H, S> factory) {
        SCREENS.put(type, factory);
    }

    public static void openExtendedMenu(class_3222 player, ExtendedMenuProvider provider) {
        openExtendedMenu(player, provider, provider::saveExtraData);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openExtendedMenu(class_3222 player, class_3908 provider, Consumer<class_2540> bufWriter) {
        if (player.method_17355(provider).isEmpty()) return;
        class_1703 menu = player.currentScreenHandler;
        class_2540 buf = new class_2540(Unpooled.buffer());
        bufWriter.accept(buf);

        class_310 client = class_310.method_1551();
        class_746 local = client.field_1724;
        // The client copy is built only for the local player in this JVM, while Architectury sends
        // the extra data in a packet to whichever player opened the menu.
        if (local == null || !local.method_5667().equals(player.method_5667())) return;
        if (!(menu.getType() instanceof ExtendedMenuType<?> type)) return;
        class_1703 clientMenu = type.factory.create(menu.syncId, local.method_31548(), buf);
        local.currentScreenHandler = clientMenu;
        ScreenFactory screens = SCREENS.get(type);
        if (screens != null) client.method_1507(screens.create(clientMenu, local.method_31548(), provider.method_5476()));
    }
}
