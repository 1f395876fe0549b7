// Stand-in for Minecraft 1.20.1 (yarn: util.Identifier): namespace:path ids, only what the mod calls.
package net.minecraft;

public final class class_2960 implements Comparable<class_2960> {
    private final String namespace, path;

    public class_2960(String namespace, String path) {
        // Throws IllegalArgumentException; the game's Identifier throws its own
        // InvalidIdentifierException, so code catching that type does not catch this.
        if (!validNamespace(namespace) || !validPath(path))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace or path of location: " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }

    /** "ns:path", or "path" in the minecraft namespace. */
    public class_2960(String id) { this(namespaceOf(id), pathOf(id)); }

    public static class_2960 method_12829(String id) {
        return validNamespace(namespaceOf(id)) && validPath(pathOf(id)) ? new class_2960(id) : null;
    }

    public String method_12836() { return namespace; }
    public String method_12832() { return path; }

    private static String namespaceOf(String id) { int i = id.indexOf(':'); return i > 0 ? id.substring(0, i) : "minecraft"; }
    private static String pathOf(String id) { int i = id.indexOf(':'); return i >= 0 ? id.substring(i + 1) : id; }

    private static boolean validNamespace(String s) { return s.chars().allMatch(c -> c == '_' || c == '-' || c == '.' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9'); }
    private static boolean validPath(String s) { return s.chars().allMatch(c -> c == '/' || c == '_' || c == '-' || c == '.' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9'); }

    @Override
    public boolean equals(Object o) { return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path); }

    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override
    public String toString() { return namespace + ":" + path; }

    @Override
    public int compareTo(class_2960 o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
