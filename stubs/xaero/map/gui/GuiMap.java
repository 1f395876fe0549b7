// Stand-in for Xaero's World Map's full-screen map (its GuiMap screen): a screen the client can open, which the
// mod's train-map overlay knows by its class name.
package xaero.map.gui;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class GuiMap extends class_437 {
    public GuiMap() { super(class_2561.method_43470("World Map")); }
}
