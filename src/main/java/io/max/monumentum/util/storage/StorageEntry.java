/*
 * Wraps one StorageKey so callers can read and write that value through MonumentumStorage without
 * passing the key each time; every method delegates to the matching static method.
 */
package io.max.monumentum.util.storage;

import java.lang.reflect.Type;

import org.jetbrains.annotations.Nullable;

public final class StorageEntry<T> {

    private final StorageKey<T> key;

    private StorageEntry(StorageKey<T> key) {
        this.key = key;
    }

    /**
     * Without a default, get() returns null when the property is absent or fails to convert.
     */
    public static <T> StorageEntry<T> of(String id, Class<T> type) {
        return new StorageEntry<>(StorageKey.of(id, type));
    }

    public static <T> StorageEntry<T> of(String id, Class<T> type, @Nullable T defaultValue) {
        return new StorageEntry<>(StorageKey.of(id, type, defaultValue));
    }

    /**
     * Takes a reflective Type so generic values such as maps keep their type arguments during
     * conversion.
     */
    public static <T> StorageEntry<T> of(String id, Type type, @Nullable T defaultValue) {
        return new StorageEntry<>(StorageKey.of(id, type, defaultValue));
    }

    @Nullable
    public T get() {
        return MonumentumStorage.get(key);
    }

    public void set(@Nullable T value) {
        MonumentumStorage.set(key, value);
    }

    public void remove() {
        MonumentumStorage.remove(key);
    }

    public boolean has() {
        return MonumentumStorage.has(key);
    }

    public StorageKey<T> key() {
        return key;
    }
}
