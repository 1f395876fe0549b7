package com.prilevik.railwaysuntold_additions.spotlights.block;

import com.prilevik.railwaysuntold_additions.registry.ModBlockEntities;
import com.prilevik.railwaysuntold_additions.spotlights.light.SpotlightLightBackend;
import com.prilevik.railwaysuntold_additions.spotlights.light.SpotlightLights;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * Lightweight BE that exists only as a hook for the light backend. No synced state — the
 * spotlight/headlight BlockState is the only source of truth.
 *
 * <p>{@link #clientTick()} reconciles the backend handle with {@code state.LIT}: when it flips, the
 * spotlight is handed to the backend's {@code attach}/{@code detach}.
 */
public class SpotlightBlockEntity extends class_2586 {

    /**
     * Opaque, backend-owned value; null means no light is attached.
     */
    private Object lightHandle;

    public SpotlightBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SPOTLIGHT_BLOCK_ENTITY.get(), pos, state);
    }

    /** Diffs LIT vs. light-handle presence and forwards to the backend on change only. */
    public void clientTick() {
        reconcileLight();
    }

    private void reconcileLight() {
        SpotlightLightBackend backend = SpotlightLights.backend();
        // A light is wanted only while LIT and a backend exists. With no backend, nothing is ever
        // attached.
        boolean wantLight = method_11010().method_11654(SpotlightBlock.LIT) && backend != null;
        boolean haveLight = lightHandle != null;
        // haveLight is derived only from lightHandle. If attach leaves the handle null, attach is
        // tried again on every tick.
        if (wantLight == haveLight) return;
        // If the backend is gone while a handle is held, neither hook runs and the handle is kept.
        if (wantLight) backend.attach(this);
        else if (backend != null) backend.detach(this);
    }

    @Override
    public void method_11012() {
        SpotlightLightBackend backend = SpotlightLights.backend();
        // Detaches before removal, and only when a handle is held and a backend exists to release
        // it.
        if (lightHandle != null && backend != null) backend.detach(this);
        super.method_11012();
    }

    // --- light backend hooks -----------------------------------------------------------------

    public Object getLightHandle() { return lightHandle; }

    /** Backend hand-in point. The concrete type is backend-specific — the BE just stores what the
     *  backend gave back. */
    public void setLightHandle(Object handle) { this.lightHandle = handle; }
}
