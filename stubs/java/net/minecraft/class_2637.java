// Stand-in for Minecraft's ChunkDeltaUpdateS2CPacket (intermediary class_2637): several blocks of
// one chunk section changed.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public class class_2637 {

    private final Map<class_2338, class_2680> updates;

    public class_2637(Map<class_2338, class_2680> updates) {
        this.updates = new LinkedHashMap<>(updates);
    }

    /** visitUpdates(visitor) */
    public void method_30621(BiConsumer<class_2338, class_2680> visitor) {
        updates.forEach(visitor);
    }
}
