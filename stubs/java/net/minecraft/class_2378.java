// Stand-in for Minecraft's Registry (intermediary class_2378): ids of registered things.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class class_2378<T> {

    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final Function<class_2960, T> factory;

    class_2378(Function<class_2960, T> factory) {
        this.factory = factory;
    }

    synchronized T standin$register(class_2960 id, T value) {
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    /** getId(value) */
    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    /** get(id): the stand-in makes a plain entry for a vanilla id it does not list yet. */
    public synchronized T method_10223(class_2960 id) {
        T value = byId.get(id);
        return value != null ? value : standin$register(id, factory.apply(id));
    }
}
