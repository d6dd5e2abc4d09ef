package io.max.monumentum.feature.players.vitals;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Global registry of entities whose glow color is overridden.
 *
 * <p>How to use from another feature:
 * <pre>{@code
 * ForcedGlowRegistry.set(Map.of(playerUuid, 0xFF5555));
 * ForcedGlowRegistry.clear();
 * }</pre>
 */
public final class ForcedGlowRegistry {

    private static final Map<UUID, Integer> glowColors = new HashMap<>();

    private ForcedGlowRegistry() {}

    /**
     * Replaces the current set of glowing entities.
     *
     * @param colors      player or entity UUID → packed RGB ({@code 0xRRGGBB})
     */
    public static void set(Map<UUID, Integer> colors) {
        // Replaces rather than merges: entries missing from colors stop glowing. Callers pass the
        // full set every time.
        glowColors.clear();
        glowColors.putAll(colors);
    }

    /** Removes all forced glows. */
    public static void clear() {
        glowColors.clear();
    }

    /**
     * Returns {@code true} if this entity has a forced glow color.
     */
    public static boolean isForced(UUID id) {
        // A key mapped to null still counts as forced, and colorFor then gives white.
        return glowColors.containsKey(id);
    }

    /**
     * Returns the packed RGB value for the entity, or white ({@code 0xFFFFFF})
     * if none has been set.
     */
    public static int colorFor(UUID id) {
        // White is also returned for entities that are not forced, so check isForced to tell the
        // two apart.
        Integer c = glowColors.get(id);
        return c != null ? c : 0xFFFFFF;
    }
}
