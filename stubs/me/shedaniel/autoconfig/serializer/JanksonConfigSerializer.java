// Stand-in for AutoConfig's JanksonConfigSerializer: config/<name>.json5 (folder from system property
// standin.configDir, else `config` in the working dir) read and written with the real Jankson library;
// @Comment texts are written as comments; the read is lenient (unknown keys are ignored).
package me.shedaniel.autoconfig.serializer;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonObject;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson.Comment;

public class JanksonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private final Config definition;
    private final Class<T> configClass;
    private final Jankson jankson = Jankson.builder().build();

    public JanksonConfigSerializer(Config definition, Class<T> configClass) {
        this.definition = definition;
        this.configClass = configClass;
    }

    private Path configPath() {
        return Paths.get(System.getProperty("standin.configDir", "config")).resolve(definition.name() + ".json5");
    }

    @Override
    public void serialize(T config) throws SerializationException {
        try {
            JsonObject json = (JsonObject) jankson.toJson(config);
            for (Field field : configClass.getFields()) {
                Comment comment = field.getAnnotation(Comment.class);
                if (comment != null && json.containsKey(field.getName())) json.setComment(field.getName(), comment.value());
            }
            Path path = configPath();
            Files.createDirectories(path.getParent());
            Files.writeString(path, json.toJson(true, true), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public T deserialize() throws SerializationException {
        Path path = configPath();
        // A missing file gives null here, where AutoConfig's serializer returns createDefault();
        // ConfigHolder.load then builds and writes the defaults itself.
        if (!Files.exists(path)) return null;
        try {
            return jankson.fromJson(jankson.load(path.toFile()), configClass);
        } catch (Exception e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public T createDefault() {
        try {
            return configClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Config class needs a no-arg constructor: " + configClass, e);
        }
    }
}
