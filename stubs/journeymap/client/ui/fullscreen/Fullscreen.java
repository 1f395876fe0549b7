// Stand-in for JourneyMap's full-screen map (its Fullscreen screen): a screen the client can open, which the
// mod's train-map overlay knows by its class name.
package journeymap.client.ui.fullscreen;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class Fullscreen extends class_437 {
    public Fullscreen() { super(class_2561.method_43470("JourneyMap")); }
}
