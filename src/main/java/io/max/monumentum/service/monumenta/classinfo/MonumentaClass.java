package io.max.monumentum.service.monumenta.classinfo;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Enumeration of all Monumenta player classes recognized by Monumentum.
 *
 * <p>Includes the eight Overworld classes (Alchemist, Cleric, Mage, Rogue, Scout, Warlock,
 * Warrior, Shaman) and the seven Zenith classes (Windwalker, Frostborn, Dawnbringer,
 * Earthbound, Flamecaller, Shadowdancer, Steelsage).
 */
public enum MonumentaClass {
    // Overworld classes
    ALCHEMIST("Alchemist", false),
    CLERIC("Cleric", false),
    MAGE("Mage", false),
    ROGUE("Rogue", false),
    SCOUT("Scout", false),
    WARLOCK("Warlock", false),
    WARRIOR("Warrior", false),
    SHAMAN("Shaman", false),

    // Zenith classes
    WINDWALKER("Windwalker", true),
    FROSTBORN("Frostborn", true),
    DAWNBRINGER("Dawnbringer", true),
    EARTHBOUND("Earthbound", true),
    FLAMECALLER("Flamecaller", true),
    SHADOWDANCER("Shadowdancer", true),
    STEELSAGE("Steelsage", true),

    /**
     * UNKNOWN is neither Zenith nor Overworld, and it is never placed in BY_NAME.
     */
    UNKNOWN("Unknown", false);

    private final String displayName;
    private final boolean zenith;

    MonumentaClass(String displayName, boolean zenith) {
        this.displayName = displayName;
        this.zenith = zenith;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns whether this class belongs to the Zenith dimension tier.
     *
     * @return {@code true} for Windwalker, Frostborn, Dawnbringer, Earthbound, Flamecaller,
     *         Shadowdancer, and Steelsage; {@code false} otherwise
     */
    public boolean isZenith() {
        return zenith;
    }

    public boolean isOverworld() {
        return !zenith && this != UNKNOWN;
    }

    // Pre-built lookup map populated once on class loading.
    // Each class is indexed by its lowercased enum name (e.g. "WARLOCK") and its lowercased
    // display name (e.g. "Warlock"); UNKNOWN is not indexed.
    private static final Map<String, MonumentaClass> BY_NAME = new HashMap<>();

    static {
        // For every constant shown, both keys lowercase to the same string, e.g. "warlock" for
        // WARLOCK and "Warlock". The second put then just rewrites the same entry.
        for (MonumentaClass c : values()) {
            if (c != UNKNOWN) {
                BY_NAME.put(c.name().toLowerCase(), c);
                BY_NAME.put(c.displayName.toLowerCase(), c);
            }
        }
    }

    /**
     * Parses a class name string into a {@code MonumentaClass} constant.
     *
     * <p>The input is trimmed and matched case-insensitively against either the enum name
     * (e.g. "WARLOCK") or the display name (e.g. "Warlock").
     * Returns {@link #UNKNOWN} when the input is {@code null}, blank, or unrecognized.
     *
     * @param name the class name as a string; may be {@code null} or blank
     * @return the matching class constant, or {@link #UNKNOWN}
     */
    @NotNull
    public static MonumentaClass fromString(@Nullable String name) {
        // Null or whitespace-only input never reaches the map.
        if (name == null || name.isBlank()) return UNKNOWN;
        // The input is trimmed and lowercased, e.g. " Warlock " becomes "warlock", which maps to
        // WARLOCK. Any miss falls back to UNKNOWN, so this method never returns null.
        MonumentaClass match = BY_NAME.get(name.trim().toLowerCase());
        return match != null ? match : UNKNOWN;
    }
}
