// Stand-in for Minecraft's ChunkDataS2CPacket (intermediary class_2672): a whole chunk with the
// blocks in it.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2672 {

    private final int chunkX;
    private final int chunkZ;
    final Map<class_2338, class_2680> blocks;

    public class_2672(int chunkX, int chunkZ, Map<class_2338, class_2680> blocks) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        this.blocks = new LinkedHashMap<>(blocks);
    }

    /** getChunkX() */
    public int method_11523() {
        return chunkX;
    }

    /** getChunkZ() */
    public int method_11524() {
        return chunkZ;
    }
}
