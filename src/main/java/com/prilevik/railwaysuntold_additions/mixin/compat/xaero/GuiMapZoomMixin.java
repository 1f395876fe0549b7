package com.prilevik.railwaysuntold_additions.mixin.compat.xaero;

import com.prilevik.railwaysuntold_additions.RailwaysUntoldConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * <p>Replaces the {@code 0.0625} zoom constant used inside Xaero's {@code GuiMap.changeZoom}
 * so the world map can zoom out further than its stock minimum.</p>
 *
 * <p>{@code require = 0} keeps the game running on Xaero versions where the constant
 * is not found; the zoom-out floor then simply stays at Xaero's default.</p>
 */
@Mixin(targets = "xaero.map.gui.GuiMap", remap = false)
public abstract class GuiMapZoomMixin {

    /**
     * Returns the configured minimum zoom in place of the stock {@code 0.0625} constant
     * when extended zoom-out is enabled in the config; otherwise the original constant.
     */
    @ModifyConstant(
        method = "changeZoom",
        constant = @Constant(doubleValue = 0.0625),
        require = 0
    )
    private double railwaysuntoldadditions$lowerZoomFloor(double original) {
        // The config is read on every zoom change, so toggling the option takes effect without a
        // restart; when disabled, Xaero's own constant passes through unchanged.
        return RailwaysUntoldConfig.isXaeroExtendZoomOutEnabled()
            ? RailwaysUntoldConfig.getXaeroMinZoom()
            : original;
    }
}
