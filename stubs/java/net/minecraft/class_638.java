// Stand-in for Minecraft's ClientWorld (intermediary class_638): the world as the client holds it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_638 extends class_1937 {

    private final class_631 chunkManager = new class_631(this);

    public class_638(class_5321<class_1937> registryKey) {
        super(registryKey);
    }

    /** addEntity(entity) */
    public void method_53875(class_1297 entity) {
        entities.add(entity);
    }

    /** getEntities() */
    public Iterable<class_1297> method_18112() {
        return new ArrayList<>(entities);
    }

    /** getPlayers() */
    public List<class_742> method_18456() {
        List<class_742> players = new ArrayList<>();
        for (class_1297 e : entities) {
            if (e instanceof class_742 p) players.add(p);
        }
        return players;
    }

    /** getNonSpectatingEntities(type, box) */
    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        List<T> result = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && !e.method_7325() && e.method_5829().method_994(box)) result.add(type.cast(e));
        }
        return result;
    }

    /** getSpawnPos(): the stand-in world spawns at the origin. */
    public class_2338 method_43126() {
        return class_2338.field_10980;
    }

    /** getBiome(pos): the stand-in world is all plains. */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return class_6880.standin$of(class_5321.standin$of("worldgen/biome", "plains"));
    }

    /** getChunkManager() */
    public class_631 method_2935() {
        return chunkManager;
    }

    Map<class_2338, class_2586> standin$blockEntities() {
        return blockEntities;
    }

    /** tickEntities(): the client's world tick. */
    public void method_18116() {
        // The world time advances in this entity tick here, while the host's client world advances
        // it in its own tick method.
        time++;
        for (class_1297 e : new ArrayList<>(entities)) e.method_5773();
        // Only spawner block entities tick here; the host ticks every block entity that has a
        // ticker.
        for (Map.Entry<class_2338, class_2586> e : new HashMap<>(blockEntities).entrySet()) {
            if (e.getValue() instanceof class_2636 spawner) {
                class_2636.method_31696(this, e.getKey(), method_8320(e.getKey()), spawner);
            }
        }
    }
}
