/*
 * Maps shrine names to the characters used to draw their icons, with a default character for any
 * name it does not know.
 */
package io.max.monumentum.feature.tablist;

import java.util.HashMap;
import java.util.Map;

public enum ShrineType {
    SPEED("Speed", "\uE001"),
    RESISTANCE("Resistance", "\uE002"),
    STRENGTH("Strength", "\uE003"),
    INTUITIVE("Intuitive", "\uE004"),
    THRIFT("Thrift", "\uE005"),
    HARVESTER("Harvester", "\uE006");

    private static final Map<String, String> LOOKUP = new HashMap<>();

    private final String shrine;
    private final String emoji;

    ShrineType(String shrine, String emoji) {
        this.shrine = shrine;
        this.emoji = emoji;
    }

    static {
        // Fills the lookup once during class initialisation, after all constants exist, keyed by
        // the case-sensitive shrine name.
        for (ShrineType s : ShrineType.values()) {
            LOOKUP.put(s.shrine, s.emoji);
        }
    }

    public static String get(String shrineName) {
        // Any name without an exact match, including one that differs only in case, gets the
        // fallback character.
        return LOOKUP.getOrDefault(shrineName, "\uE000");
    }
}
