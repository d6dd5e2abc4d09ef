// Stand-in for Minecraft's RegistryEntry (intermediary class_6880): a registry value and its key.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {

    /** getKey() */
    Optional<class_5321<T>> method_40230();

    static <T> class_6880<T> standin$of(class_5321<T> key) {
        return () -> Optional.of(key);
    }
}
