// Stand-in for AutoConfig's ConfigHolder: the current config instance and its serializer.
package me.shedaniel.autoconfig;

import me.shedaniel.autoconfig.serializer.ConfigSerializer;

public final class ConfigHolder<T extends ConfigData> {
    private final ConfigSerializer<T> serializer;
    private T config;

    ConfigHolder(ConfigSerializer<T> serializer) {
        this.serializer = serializer;
    }

    public T getConfig() {
        return config;
    }

    /** Reads the stored config; with none stored the defaults are used and written, if unreadable they are used. */
    public boolean load() {
        try {
            config = serializer.deserialize();
            if (config != null) return true;
            config = serializer.createDefault();
            save();
        } catch (ConfigSerializer.SerializationException e) {
            System.err.println("[AutoConfig] Failed to read config, using defaults: " + e.getCause());
            config = serializer.createDefault();
        }
        return false;
    }

    public void save() {
        try {
            serializer.serialize(config);
        } catch (ConfigSerializer.SerializationException e) {
            System.err.println("[AutoConfig] Failed to write config: " + e.getCause());
        }
    }
}
