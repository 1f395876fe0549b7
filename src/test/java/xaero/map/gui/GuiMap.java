package xaero.map.gui;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Test screen named as Xaero's World Map screen, which TrainMapProvider matches by class name. */
public class GuiMap extends class_437 {
    public GuiMap() { super(class_2561.method_43470("World Map")); }
}
