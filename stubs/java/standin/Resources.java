// Stand-in for the host's resource manager: looks textures, sprites, fonts and lang files up on
// the class path, as resource packs of the mods found there.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.class_2960;

public final class Resources {

    private static final Map<class_2960, Set<Integer>> FONT_GLYPHS = new ConcurrentHashMap<>();

    private Resources() {
    }

    /** The resource namespaces: minecraft and the id of every mod found. */
    public static Set<String> namespaces() {
        Set<String> namespaces = new LinkedHashSet<>();
        namespaces.add("minecraft");
        namespaces.addAll(Launcher.modIds());
        return namespaces;
    }

    /** Whether assets/<namespace>/<path> exists; the host's own (minecraft) resources always do. */
    public static boolean exists(class_2960 id) {
        return id.method_12836().equals("minecraft")
                || Resources.class.getClassLoader().getResource("assets/" + id.method_12836() + "/" + id.method_12832()) != null;
    }

    /** A GUI sprite id: textures/gui/sprites/<path>.png. */
    public static boolean spriteExists(class_2960 sprite) {
        return exists(new class_2960(sprite.method_12836(), "textures/gui/sprites/" + sprite.method_12832() + ".png"));
    }

    /**
     * The characters a font draws with its own bitmap providers, or null when the font file does
     * not resolve. A font that references another font ("reference") draws its characters too.
     */
    public static Set<Integer> fontGlyphs(class_2960 font) {
        if (font.method_12836().equals("minecraft")) return null;
        return FONT_GLYPHS.computeIfAbsent(font, Resources::loadFont);
    }

    private static Set<Integer> loadFont(class_2960 font) {
        String path = "assets/" + font.method_12836() + "/font/" + font.method_12832() + ".json";
        try (InputStream in = Resources.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return Set.of();
            JsonObject json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            Set<Integer> glyphs = new HashSet<>();
            for (JsonElement e : json.getAsJsonArray("providers")) {
                JsonObject provider = e.getAsJsonObject();
                if (!"bitmap".equals(provider.get("type").getAsString())) continue;
                if (!exists(textureOf(provider.get("file").getAsString()))) continue;
                provider.getAsJsonArray("chars").forEach(row -> row.getAsString().codePoints().forEach(glyphs::add));
            }
            return glyphs;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static class_2960 textureOf(String file) {
        class_2960 id = new class_2960(file);
        return new class_2960(id.method_12836(), "textures/" + id.method_12832());
    }
}
