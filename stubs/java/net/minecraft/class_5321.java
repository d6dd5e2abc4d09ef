// Stand-in for Minecraft's RegistryKey (intermediary class_5321): a key of a registry entry.
package net.minecraft;

public final class class_5321<T> {

    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    /**
     * Unlike Minecraft's keys, these are not interned, so two keys with the same path compare
     * unequal.
     */
    public static <T> class_5321<T> standin$of(String registry, String path) {
        return new class_5321<>(new class_2960("minecraft", registry), new class_2960("minecraft", path));
    }

    /** getValue() */
    public class_2960 method_29177() {
        return value;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + value + "]";
    }
}
