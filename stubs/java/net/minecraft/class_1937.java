// Stand-in for Minecraft's World (intermediary class_1937): blocks, block entities, entities and
// time of one dimension.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_1922 {

    protected final Map<class_2338, class_2680> blocks = new HashMap<>();
    protected final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    private final class_5321<class_1937> registryKey;
    protected long time;
    private final class_269 scoreboard = new class_269();

    protected class_1937(class_5321<class_1937> registryKey) {
        this.registryKey = registryKey;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /** setBlockState(pos, state, flags): a block entity comes and goes with its block. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Flags are ignored and true is always returned, unlike Minecraft, which gives false when
        // the position is outside the world or the state is unchanged.
        class_2338 key = pos.method_10062();
        if (state.method_26215()) blocks.remove(key);
        else blocks.put(key, state);
        blockEntities.remove(key);
        class_2586 be = class_2586.standin$create(key, state);
        if (be != null) blockEntities.put(key, be);
        return true;
    }

    /** getRegistryKey() */
    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    /** getScoreboard() */
    public class_269 method_8428() {
        return scoreboard;
    }

    /** getTime() */
    public long method_8510() {
        return time;
    }
}
