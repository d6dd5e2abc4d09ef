// Stand-in for Fabric Loader and the Minecraft client's main: finds the mods on the class path by
// their fabric.mod.json, checks that every mixin target loads (the mixins themselves are applied
// by standin.boot.TransformingClassLoader), creates the stand-in client, whose constructor runs
// every "main" then every "client" entrypoint as Fabric does, and then plays the session given.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import standin.boot.TransformingClassLoader;

public final class Launcher {

    /** A mod found on the class path: its id, name and entrypoint classes by key. */
    public record Mod(String id, String name, Map<String, List<String>> entrypoints) {
    }

    private static final List<Mod> MODS = new ArrayList<>();
    private static final List<String> OUTPUT = Collections.synchronizedList(new ArrayList<>());
    private static boolean modsFound;
    private static FabricLoader loader;
    private static class_310 client;

    private Launcher() {
    }

    /** Starts a session as its first argument (a file, or "example") says. */
    public static void main(String[] args) throws IOException {
        try {
            Session.run(args.length > 0 ? args[0] : "example");
            print("[launcher] session over");
        } catch (RuntimeException | Error e) {
            e.printStackTrace();
            System.exit(1);
        }
        System.exit(0);
    }

    /** Prints a line of what the client shows, and keeps it for the tests. */
    public static void print(String line) {
        OUTPUT.add(line);
        System.out.println(line);
    }

    /** Every line printed so far. */
    public static List<String> output() {
        synchronized (OUTPUT) {
            return new ArrayList<>(OUTPUT);
        }
    }

    /** Adds a mod that is not on the class path by its fabric.mod.json, such as a stand-in's; before start. */
    public static void addMod(String id, String name) {
        MODS.add(new Mod(id, name, Map.of()));
    }

    public static List<Mod> mods() {
        findMods();
        return MODS;
    }

    public static List<String> modIds() {
        return mods().stream().map(Mod::id).toList();
    }

    public static FabricLoader loader() {
        if (loader == null) {
            loader = new FabricLoader() {
                @Override
                public Path getConfigDir() {
                    return Path.of("config").toAbsolutePath();
                }

                @Override
                public boolean isModLoaded(String id) {
                    return modIds().contains(id);
                }
            };
        }
        return loader;
    }

    /** The client, started on first call: mods found, mixin targets loaded, entrypoints run. */
    public static synchronized class_310 start() {
        if (client != null) return client;
        findMods();
        loadMixinTargets();
        net.minecraft.class_2966.method_12851();
        print("[launcher] mods: " + String.join(", ", modIds()));
        client = new class_310(new File("."), "Player", () -> {
            for (Mod mod : MODS) entrypoints(mod, "main", net.fabricmc.api.ModInitializer.class).forEach(e -> e.onInitialize());
            for (Mod mod : MODS) entrypoints(mod, "client", net.fabricmc.api.ClientModInitializer.class).forEach(e -> e.onInitializeClient());
        });
        print("[launcher] client started");
        return client;
    }

    /** The entrypoint objects of a mod under a key, made as Fabric makes them. */
    public static <T> List<T> entrypoints(Mod mod, String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (String className : mod.entrypoints().getOrDefault(key, List.of())) {
            try {
                Class<?> c = Class.forName(className, true, Launcher.class.getClassLoader());
                result.add(type.cast(c.getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + className + " of " + mod.id(), e);
            }
        }
        return result;
    }

    private static synchronized void findMods() {
        if (modsFound) return;
        modsFound = true;
        try {
            Enumeration<URL> files = Launcher.class.getClassLoader().getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                try (InputStream in = files.nextElement().openStream()) {
                    JsonObject json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                    Map<String, List<String>> entrypoints = new LinkedHashMap<>();
                    if (json.has("entrypoints")) {
                        json.getAsJsonObject("entrypoints").entrySet().forEach(e -> {
                            List<String> classes = new ArrayList<>();
                            for (JsonElement v : e.getValue().getAsJsonArray()) {
                                classes.add(v.isJsonObject() ? v.getAsJsonObject().get("value").getAsString() : v.getAsString());
                            }
                            entrypoints.put(e.getKey(), classes);
                        });
                    }
                    String id = json.get("id").getAsString();
                    MODS.add(0, new Mod(id, json.has("name") ? json.get("name").getAsString() : id, entrypoints));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Loads every mixin target once, so that a target the mixins cannot apply to fails here. */
    private static void loadMixinTargets() {
        ClassLoader loader = Launcher.class.getClassLoader();
        for (String configName : TransformingClassLoader.get().mixinConfigs()) {
            try (InputStream in = loader.getResourceAsStream(configName)) {
                JsonObject config = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                List<String> mixins = new ArrayList<>();
                for (String side : List.of("mixins", "client")) {
                    if (config.has(side)) config.getAsJsonArray(side).forEach(m -> mixins.add(config.get("package").getAsString() + "." + m.getAsString()));
                }
                for (String mixin : mixins) {
                    for (String target : targetsOf(loader, mixin)) Class.forName(target, false, loader);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Mixin target does not exist: " + e.getMessage(), e);
            }
        }
    }

    /** The classes named by a mixin's @Mixin annotation. */
    private static List<String> targetsOf(ClassLoader loader, String mixin) throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream in = loader.getResourceAsStream(mixin.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        List<String> targets = new ArrayList<>();
        for (AnnotationNode annotation : node.invisibleAnnotations) {
            if (!annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) continue;
            for (int i = 0; i < annotation.values.size(); i += 2) {
                for (Object value : (List<?>) annotation.values.get(i + 1)) {
                    targets.add(value instanceof Type type ? type.getClassName() : ((String) value).replace('/', '.'));
                }
            }
        }
        return targets;
    }
}
