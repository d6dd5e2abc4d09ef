/*
 * Holds reflective types for generic values; the anonymous TypeToken subclass keeps Map<String,
 * Integer> intact, which Map.class alone cannot express.
 */
package io.max.monumentum.util.storage;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public final class StorageTypes {

    private StorageTypes() {}

    public static final Type STRING_INT_MAP =
            new TypeToken<Map<String, Integer>>() {}.getType();

}
