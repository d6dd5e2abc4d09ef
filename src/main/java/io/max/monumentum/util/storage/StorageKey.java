/*
 * Describes one stored value: id is the top-level property name in the data object, type steers
 * Gson conversion both ways, and defaultValue is what get() returns when the property is absent,
 * null or unconvertible.
 */
package io.max.monumentum.util.storage;

import java.lang.reflect.Type;

import org.jetbrains.annotations.Nullable;

public record StorageKey<T>(String id, Type type, @Nullable T defaultValue) {

    public static <T> StorageKey<T> of(String id, Class<T> type) {
        return new StorageKey<>(id, type, null);
    }

    public static <T> StorageKey<T> of(String id, Class<T> type, @Nullable T defaultValue) {
        return new StorageKey<>(id, type, defaultValue);
    }

    public static <T> StorageKey<T> of(String id, Type type, @Nullable T defaultValue) {
        return new StorageKey<>(id, type, defaultValue);
    }

    @Nullable
    public T defaultValue() {
        return defaultValue;
    }
}
