/*
 * Checks the mixins without applying them, reading the config, the refmap and the compiled mixin
 * classes from the test classpath. Each injector's @At targets and method selectors are resolved
 * through the refmap where remapping is on. A resolved @At fails if it names a net/minecraft class
 * outside the class_ names or any com/mojang/blaze3d class. A selector fails if its owner is not
 * one of the mixin's targets. Required selectors on Create targets must match a method the target
 * declares, and exactly two such checks must run.
 */
package com.prilevik.railwaysuntold_additions.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.injection.struct.MemberInfo;

/** Reads the shipped mixin config, the mixins' injector annotations and the refmap as Mixin does at game start. */
class MixinTargetsTest {
    /**
     * A missing resource gives a null stream, so the reader throws and the test errors instead of
     * failing.
     */
    static JsonObject json(String resource) throws IOException {
        try (InputStream in = MixinTargetsTest.class.getResourceAsStream(resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static ClassNode classNode(String internalName) throws IOException {
        try (InputStream in = MixinTargetsTest.class.getResourceAsStream("/" + internalName + ".class")) {
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
            return node;
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T value(AnnotationNode annotation, String key, T fallback) {
        // ASM stores explicit attributes as a flat name, value list, so keys sit at even indexes;
        // attributes left at their default are absent, hence the fallback.
        for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2)
            if (annotation.values.get(i).equals(key)) return (T) annotation.values.get(i + 1);
        return fallback;
    }

    /** The mixin's @Mixin, or an injector (an injection annotation naming target methods). */
    static AnnotationNode annotation(List<AnnotationNode> annotations, String descPrefix) {
        if (annotations == null) return null;
        // An injection-package annotation without an explicit method attribute is passed over.
        return annotations.stream().filter(a -> a.desc.startsWith(descPrefix) && (a.desc.endsWith("/Mixin;") || value(a, "method", null) != null))
                .findFirst().orElse(null);
    }

    @Test
    @SuppressWarnings("unchecked")
    void injectorsSelectOnlyTheirTargetAndRequiredCreateMethodsAreDeclared() throws IOException {
        JsonObject config = json("/railwaysuntold_additions.mixins.json");
        JsonObject refmap = json("/" + config.get("refmap").getAsString()).getAsJsonObject("mappings");
        int defaultRequire = config.getAsJsonObject("injectors").get("defaultRequire").getAsInt();
        List<String> mixins = new ArrayList<>();
        // Package a.b with entry c.D gives a/b/c/D, used both as the class resource path and as
        // the refmap key.
        for (String side : List.of("mixins", "client"))
            config.getAsJsonArray(side).forEach(e -> mixins.add((config.get("package").getAsString() + "." + e.getAsString()).replace('.', '/')));

        int required = 0;
        for (String mixin : mixins) {
            ClassNode node = classNode(mixin);
            AnnotationNode mixinAnnotation = annotation(node.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/Mixin;");
            List<String> targets = new ArrayList<>();
            value(mixinAnnotation, "value", List.<Type>of()).forEach(t -> targets.add(t.getInternalName()));
            value(mixinAnnotation, "targets", List.<String>of()).forEach(t -> targets.add(t.replace('.', '/')));
            boolean remap = value(mixinAnnotation, "remap", true);
            // Null when the refmap has no section for this mixin; references are then used as
            // written.
            JsonObject refs = refmap.getAsJsonObject(mixin);
            for (MethodNode method : node.methods) {
                AnnotationNode injector = annotation(method.visibleAnnotations, "Lorg/spongepowered/asm/mixin/injection/");
                if (injector == null) continue;
                int require = value(injector, "require", defaultRequire);
                // An @At's remap falls back to its injector's, then to the mixin's: unmapped, a target keeps Mojang's names.
                Object at = value(injector, "at", List.of());
                // The value is a List when the at attribute is an array, and a bare AnnotationNode
                // when it is a single @At.
                for (AnnotationNode point : at instanceof AnnotationNode single ? List.of(single) : (List<AnnotationNode>) at) {
                    String call = value(point, "target", "");
                    boolean mapped = value(point, "remap", value(injector, "remap", remap)) && refs != null && refs.has(call);
                    String runtime = mapped ? refs.get(call).getAsString() : call;
                    // Lnet/minecraft/class_123; passes because of the class_ lookahead, while
                    // Lnet/minecraft/world/level/Level; fails.
                    assertFalse(runtime.matches(".*L(net/minecraft/(?!class_)|com/mojang/blaze3d/).*"), mixin + "." + method.name + " at " + runtime);
                }
                for (String reference : value(injector, "method", List.<String>of())) {
                    // Only the mixin's remap flag decides whether a selector is looked up in the
                    // refmap.
                    String mapped = remap && refs != null && refs.has(reference) ? refs.get(reference).getAsString() : reference;
                    // Parts missing from the selector are null, so a bare method name has no owner
                    // or descriptor to compare.
                    MemberInfo selector = MemberInfo.parse(mapped, null);
                    for (String target : targets) {
                        String where = mixin + "." + method.name + " -> " + target + " " + mapped;
                        assertTrue(selector.getOwner() == null || selector.getOwner().equals(target), where);
                        if (require < 1 || !target.startsWith("com/simibubi/create/")) continue;
                        required++;
                        // methods holds only what the target declares itself, so an inherited
                        // method does not count.
                        assertTrue(classNode(target).methods.stream().anyMatch(m -> m.name.equals(selector.getName())
                                && (selector.getDesc() == null || selector.getDesc().equals(m.desc))), where + " is not declared");
                    }
                }
            }
        }
        // Adding or removing a required injector on a Create class changes this count.
        assertEquals(2, required);
    }
}
