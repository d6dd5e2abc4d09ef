// Stand-in for Minecraft's ClientChunkManager (intermediary class_631): the loaded 16x16 chunks.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_631 {

    private final class_638 world;
    private final Set<Long> loaded = new HashSet<>();

    class_631(class_638 world) {
        this.world = world;
    }

    public void standin$load(int chunkX, int chunkZ) {
        loaded.add(((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL));
    }

    /** getChunk(x, z, leniency): null when that chunk is not loaded. */
    public class_2818 method_12126(int chunkX, int chunkZ, boolean leniency) {
        if (!loaded.contains(((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL))) return null;
        Map<class_2338, class_2586> inChunk = new HashMap<>();
        world.standin$blockEntities().forEach((pos, be) -> {
            if (pos.method_10263() >> 4 == chunkX && pos.method_10260() >> 4 == chunkZ) inChunk.put(pos, be);
        });
        return new class_2818(inChunk);
    }
}
