/*
 * Central list of storage entries: one fixed entry and a factory for per-shard entries.
 */
package io.max.monumentum.util.storage;

import java.util.Map;

public final class StorageKeys {

    private StorageKeys() {}

    public static final StorageEntry<String> ZENITH_CLASS =
            StorageEntry.of("zenith_class", String.class);

    /**
     * Builds a new entry on each call; shard id "valley" maps to property "dungeon_state_valley",
     * with no default.
     */
    public static StorageEntry<Map<String, Integer>> dungeonState(String shardId) {
        return StorageEntry.of("dungeon_state_" + shardId, StorageTypes.STRING_INT_MAP, null);
    }

}
