package com.prilevik.railwaysuntold_additions.config;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.JanksonConfigSerializer;

/**
 * Fabric config provider: AutoConfig holds {@link ModConfig}, reading it from its JSON5 file and
 * writing the defaults when the file is missing.
 */
public final class ModConfigHolder {

    /**
     * Only static access; the class is never instantiated.
     */
    private ModConfigHolder() {}

    /**
     * Must run once, before anything reads the config; a second registration is refused by
     * AutoConfig.
     */
    public static void register() {
        AutoConfig.register(ModConfig.class, JanksonConfigSerializer::new);
    }

    public static ModConfig getConfig() {
        // Valid only after register has run. Each call asks AutoConfig again instead of caching
        // the instance here.
        return AutoConfig.getConfigHolder(ModConfig.class).getConfig();
    }
}
