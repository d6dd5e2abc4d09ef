// Stand-in for Fabric Loader's Knot class loader: loads the host stand-ins and the mod child-first
// and runs every class through the Mixin transformer, so the mod's mixins apply for real.
package standin.boot;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Used as the system class loader (-Djava.system.class.loader), for runs and tests alike. Mixin is
 * bootstrapped on the first class it loads itself, with every mixin configuration that a
 * fabric.mod.json on the class path lists.
 */
public final class TransformingClassLoader extends ClassLoader {

    static {
        registerAsParallelCapable();
    }

    /** Packages of the host stand-ins, the mod and the launcher session: loaded here, transformed. */
    private static final String[] CHILD_FIRST = {
            "net.minecraft.", "com.mojang.", "net.fabricmc.", "me.shedaniel.", "com.terraformersmc.",
            "ch.njol.", "io.max.", "standin."
    };

    private static volatile TransformingClassLoader instance;
    private final List<String> mixinConfigs = new ArrayList<>();
    private IMixinTransformer transformer;
    private boolean booting;

    public TransformingClassLoader(ClassLoader parent) {
        super(parent);
        instance = this;
    }

    public static TransformingClassLoader get() {
        return instance;
    }

    public List<String> mixinConfigs() {
        return Collections.unmodifiableList(mixinConfigs);
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    private static boolean isChildFirst(String name) {
        if (name.startsWith("standin.boot.")) {
            return false;
        }
        for (String prefix : CHILD_FIRST) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!isChildFirst(name)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                c = defineTransformed(name);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    private Class<?> defineTransformed(String name) throws ClassNotFoundException {
        byte[] bytes = readClass(name);
        if (bytes == null) {
            throw new ClassNotFoundException(name);
        }
        bootstrap();
        bytes = transformer.transformClassBytes(name, name, bytes);
        return defineClass(name, bytes, 0, bytes.length);
    }

    /** The untransformed bytes of a class, from the class path. */
    byte[] readClass(String name) {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private synchronized void bootstrap() {
        if (transformer != null || booting) {
            if (transformer == null) {
                throw new IllegalStateException("class loaded while Mixin starts");
            }
            return;
        }
        booting = true;
        MixinBootstrap.init();
        for (String config : findMixinConfigs()) {
            Mixins.addConfiguration(config);
            mixinConfigs.add(config);
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        StandInMixinService service = (StandInMixinService) MixinService.getService();
        service.enterDefaultPhase();
        transformer = service.createTransformer();
        booting = false;
    }

    /** The "mixins" of every fabric.mod.json on the class path, as Fabric Loader finds them. */
    private List<String> findMixinConfigs() {
        List<String> configs = new ArrayList<>();
        try {
            Enumeration<URL> mods = getParent().getResources("fabric.mod.json");
            while (mods.hasMoreElements()) {
                try (InputStream in = mods.nextElement().openStream()) {
                    JsonObject mod = JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
                    if (mod.has("mixins")) {
                        for (JsonElement e : mod.getAsJsonArray("mixins")) {
                            configs.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return configs;
    }
}
