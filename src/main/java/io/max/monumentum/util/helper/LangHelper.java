package io.max.monumentum.util.helper;

import net.minecraft.class_1074;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Localization utility wrapping translatable components and client-side translation lookup.
 *
 * <h3>Translation format</h3>
 * <p>Translation strings may contain {@code %s} / {@code %d} placeholders compatible with
 * {@link String#format}. {@link #getRaw} forwards any extra {@code args} to the translation.
 *
 * <h3>Missing keys</h3>
 * <p>{@link #get} returns a translatable component which falls back to the key string
 * itself when no translation is registered, so a missing key produces a visible string
 * rather than silently discarding text.
 */
public final class LangHelper {

    private LangHelper() {}

    /**
     * Returns a lazy translatable component.
     * Minecraft resolves the translation at render time; if the key is absent the
     * raw key string is displayed instead of an empty label.
     *
     * @param key  translation key (e.g. {@code "overlay.monumentum.ability_info.label"})
     * @param args optional format arguments for placeholders inside the translation string
     * @return a translatable component; never {@code null}
     */
    public static @NotNull class_5250 get(String key, Object... args) {
        // No lookup happens here. Resolution is left to render time, so the returned component
        // holds the key and args rather than text.
        return class_2561.method_43469(key, args);
    }

    /**
     * Resolves the translation synchronously and returns the plain string.
     * Use when the result must be stored or manipulated as a {@link String}.
     *
     * <p>If no translation exists for the key, the key itself is returned as a fallback.
     *
     * @param key  translation key
     * @param args format arguments for {@code %s}/{@code %d} placeholders
     * @return resolved translation string, or the key itself if unregistered
     */
    public static @Nullable String getRaw(String key, Object... args) {
        // The existence check comes first, so a missing key returns the bare key with args ignored
        // rather than a formatted key.
        if (class_1074.method_4663(key)) {
            return class_1074.method_4662(key, args);
        }
        return key;
    }

    /**
     * Returns {@code true} if a translation exists for {@code key} in the active language.
     */
    public static boolean hasKey(String key) {
        // This is the same check getRaw uses, so hasKey(key) being false means getRaw(key) returns
        // the key itself.
        return class_1074.method_4663(key);
    }
}
