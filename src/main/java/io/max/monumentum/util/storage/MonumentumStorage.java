/*
 * Holds all stored values as one JSON object in memory and mirrors it to
 * monumentum/monumentum_data.json under a directory reached through MinecraftUtil.mc(). load()
 * fills the object from the file, get() and has() read only the in-memory copy, and each
 * successful set() or remove() rewrites the whole file. Values read before load() come from an
 * empty object.
 */
package io.max.monumentum.util.storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.max.monumentum.Monumentum;
import io.max.monumentum.util.MinecraftUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jetbrains.annotations.Nullable;

public final class MonumentumStorage {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved during class initialisation, so MinecraftUtil.mc() must already be usable the first
     * time this class is touched.
     */
    private static final Path STORAGE_FILE = MinecraftUtil.mc().field_1697.toPath()
            .resolve("monumentum").resolve("monumentum_data.json");

    private static JsonObject data = new JsonObject();

    private MonumentumStorage() {}

    public static void load() {
        if (!Files.exists(STORAGE_FILE)) {
            data = new JsonObject();
            return;
        }
        try (Reader reader = new InputStreamReader(Files.newInputStream(STORAGE_FILE), StandardCharsets.UTF_8)) {
            JsonElement parsed = JsonParser.parseReader(reader);
            data = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            Monumentum.debugLog("Loaded storage data from " + STORAGE_FILE);
        } catch (Exception e) {
            Monumentum.error("Failed to load data file, starting fresh (Even though, this behavior is expected, please still report this bug if you're sure that your config was present at a time)", e.getMessage());
            data = new JsonObject();
        }
    }

    @Nullable
    public static <T> T get(StorageKey<T> key) {
        JsonElement elem = data.get(key.id());
        if (elem == null || elem.isJsonNull()) return key.defaultValue();
        try {
            // Conversion uses key.type(), so a generic type such as StorageTypes.STRING_INT_MAP
            // yields Integer values; a value that cannot be converted falls back to the default.
            return GSON.fromJson(elem, key.type());
        } catch (Exception e) {
            Monumentum.error("Failed to deserialize key '" + key.id() + "'", e.getMessage());
            return key.defaultValue();
        }
    }

    public static <T> void set(StorageKey<T> key, @Nullable T value) {
        if (value == null) {
            data.remove(key.id());
        } else {
            // If serialisation fails the method returns before save(), leaving the earlier value
            // in memory and on disk.
            try {
                data.add(key.id(), GSON.toJsonTree(value, key.type()));
            } catch (Exception e) {
                Monumentum.error("Failed to serialise key '" + key.id() + "'", e.getMessage());
                return;
            }
        }
        save();
    }

    public static <T> void remove(StorageKey<T> key) {
        set(key, null);
    }

    /**
     * Ignores the default value, so has() is false for a key whose get() would return a non-null
     * default.
     */
    public static <T> boolean has(StorageKey<T> key) {
        JsonElement elem = data.get(key.id());
        return elem != null && !elem.isJsonNull();
    }

    private static void save() {
        try {
            // Files.newOutputStream truncates an existing file; an IOException is only logged and
            // the in-memory data is kept.
            Files.createDirectories(STORAGE_FILE.getParent());
            try (Writer writer = new OutputStreamWriter(Files.newOutputStream(STORAGE_FILE), StandardCharsets.UTF_8)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException e) {
            Monumentum.error("Failed to save data file", e.getMessage());
        }
    }
}
