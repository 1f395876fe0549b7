// Stand-in for Minecraft 1.20.1 (yarn: text.MutableText): a literal or a translation key with arguments, plus formatting.
// getString() resolves keys through every assets/*/lang/en_us.json on the classpath; an unknown key reads as itself.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class class_5250 implements class_2561 {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private static Map<String, String> lang;

    private final String literal, key;
    private final Object[] args;
    private final List<class_124> formatting = new ArrayList<>();

    class_5250(String literal, String key, Object[] args) { this.literal = literal; this.key = key; this.args = args; }

    public class_5250 method_27692(class_124 f) { formatting.add(f); return this; }


    public String getKey() { return key; }

    public class_5250 method_27661() {
        class_5250 c = new class_5250(literal, key, args.clone());
        c.formatting.addAll(formatting);
        return c;
    }

    public String getString() {
        if (literal != null) return literal;
        String pattern = translations().getOrDefault(key, key);
        StringBuilder out = new StringBuilder();
        Matcher m = ARG.matcher(pattern);
        int last = 0, next = 0;
        while (m.find()) {
            out.append(pattern, last, m.start());
            last = m.end();
            String conv = m.group(2);
            if ("%".equals(conv) && m.group(1) == null) { out.append('%'); continue; }
            // As in the game, a format it cannot apply leaves the translation unformatted.
            if (!"s".equals(conv)) return pattern;
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (index < 0 || index >= args.length) return pattern;
            Object a = args[index];
            out.append(a instanceof class_2561 t ? t.getString() : String.valueOf(a));
        }
        return out.append(pattern.substring(last)).toString();
    }

    @Override
    public String toString() { return getString(); }

    /**
     * Builds the table once, on first use, and never rebuilds it, whereas the game reloads its
     * language table on each resource reload. Where two files share a key, the file read later
     * wins, in class-loader order rather than resource-pack order.
     */
    private static synchronized Map<String, String> translations() {
        if (lang == null) {
            lang = new HashMap<>();
            try {
                Enumeration<URL> roots = class_5250.class.getClassLoader().getResources("assets");
                while (roots.hasMoreElements()) {
                    URL root = roots.nextElement();
                    if ("file".equals(root.getProtocol())) {
                        try (var dirs = Files.list(Path.of(root.toURI()))) {
                            for (Path dir : dirs.toList()) {
                                Path file = dir.resolve("lang/en_us.json");
                                if (Files.isRegularFile(file)) try (InputStream in = Files.newInputStream(file)) { read(in); }
                            }
                        }
                    } else if (root.openConnection() instanceof JarURLConnection jar) {
                        JarFile jf = jar.getJarFile();
                        for (JarEntry e : java.util.Collections.list(jf.entries()))
                            if (e.getName().matches("assets/[^/]+/lang/en_us\\.json"))
                                try (InputStream in = jf.getInputStream(e)) { read(in); }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Could not read the language files", e);
            }
        }
        return lang;
    }

    private static void read(InputStream in) {
        for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
            lang.put(e.getKey(), e.getValue().getAsString());
    }
}
