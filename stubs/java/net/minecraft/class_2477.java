// Stand-in for Minecraft's Language (intermediary class_2477): the English translations of every
// assets/<namespace>/lang/en_us.json on the class path, as the host's resource manager loads them.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class class_2477 {

    private static class_2477 instance;
    private final Map<String, String> translations = new HashMap<>();

    private class_2477() {
        try {
            ClassLoader loader = class_2477.class.getClassLoader();
            // Only en_us files are read, whatever language is chosen, unlike Minecraft, whose
            // instance follows the selected language; a key in a later namespace replaces an
            // earlier one.
            for (String namespace : standin.Resources.namespaces()) {
                URL url = loader.getResource("assets/" + namespace + "/lang/en_us.json");
                if (url == null) continue;
                try (InputStream in = url.openStream()) {
                    JsonObject json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                    json.entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** getInstance() */
    public static synchronized class_2477 method_10517() {
        if (instance == null) instance = new class_2477();
        return instance;
    }

    /** get(key): the translation, or the key itself. */
    public String method_48307(String key) {
        return translations.getOrDefault(key, key);
    }

    /** hasTranslation(key) */
    public boolean method_4678(String key) {
        return translations.containsKey(key);
    }
}
