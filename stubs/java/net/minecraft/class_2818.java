// Stand-in for Minecraft's WorldChunk (intermediary class_2818): one chunk's block entities.
package net.minecraft;

import java.util.Map;

public class class_2818 {

    private final Map<class_2338, class_2586> blockEntities;

    class_2818(Map<class_2338, class_2586> blockEntities) {
        this.blockEntities = blockEntities;
    }

    /** getBlockEntities() */
    public Map<class_2338, class_2586> method_12214() {
        return blockEntities;
    }
}
