/*
 * Fixed table of shards, each pairing the lowercase shard name found in the header tag with an
 * emoji string and a readable display name. Two static maps keyed by shard name are built once
 * when the enum loads and answer the name-based lookups, while fromDisplayName() scans the
 * constants instead.
 */
package io.max.monumentum.util.provider.monumenta.shard;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public enum ShardType {

    ISLES("isles", "\uE100", "Celsian Isles"),
    VALLEY("valley", "\uE101", "King's Valley"),
    RING("ring", "\uE114", "Architect's Ring"),
    DEPTHS("depths", "\uE102", "Darkest Depths"),
    CORRIDORS("corridors", "\uE103", "Ephemeral Corridors"),
    ORANGE("orange", "\uE104", "Fallen Menagerie"),
    WHITE("white", "\uE124", "Halls of Wind and Blood"),
    PLAYER_PLOTS("playerplots", "\uE105", "Player Plots"),
    PLOTS("plots", "\uE106", "Plots"),
    RUSH("rush", "\uE107", "Rush of Dissonance"),
    SHIFTING_CITY("shiftingcity", "\uE108", "Shifting City"),
    SKT("skt", "\uE109", "Silver Knight's Tomb"),
    TEAL("teal", "\uE110", "Echoes of Oblivion"),
    LIGHT_GRAY("lightgray", "\uE111", "Palace of Mirrors"),
    GRAY("gray", "\uE112", "Valley of Forgotten Pharaohs"),
    BLUE("blue", "\uE113", "Coven's Gambit"),
    LIME("lime", "\uE115", "Salazar's Folly"),
    BROWN("brown", "\uE116", "Cradle of the Broken God"),
    CYAN("cyan", "\uE117", "The Scourge of Lunacy"),
    UNKNOWN("unknown", "unknown", "Unknown/Hidden"),
    MAGENTA("magenta", "\uE118", "Plagueroot Temple"),
    FORUM("forum", "\uE119", "The Fallen Forum"),
    LIGHT_BLUE("lightblue", "\uE120", "Arcane Rivalry"),
    GUILD_PLOTS("guildplots", "\uE121", "Guild Plots"),
    INDIGO("indigo", "\uE122", "Phyrrys, City of Fallen Stars"),
    PURPLE("purple", "\uE123", "The Grasp of Avarice"),
    LABS("labs", "\uE124", "Alchemy Labs"),
    PINK("pink", "\uE125", "Harmonic Arboretum"),
    REVERIE("reverie", "\uE126", "Malevolent Reverie"),
    ZENITH("zenith", "\uE127", "Celestial Zenith"),
    BLACK_WILLOWS("willows", "\uE133", "Black Willows"),
    HEXFALL("hexfall", "\uE134", "Hexfall"),
    GALLERY("gallery", "\uE132", "Gallery of Fear"),
    PURGATORY("purgatory", "\uE130", "Purgatory"),
    BUILD("build", "\uE128", "Build"),
    TUTORIAL("tutorial", "\uE131", "Tutorial"),
    YELLOW("yellow", "\uE129", "Vernal Nightmare");

    /**
     * Lowercase key used by both lookup maps and compared by ShardProvider.isInShard(); it can
     * differ from the constant name, as with BLACK_WILLOWS, whose key is "willows".
     */
    private final String shard;
    private final String emoji;
    private final String displayName;

    private static final Map<String, String> LOOKUP = new HashMap<>();
    private static final Map<String, String> LOOKUP_DISPLAY_NAMES = new HashMap<>();

    static {
        // Enum constants exist before this block runs, so values() is complete here; a repeated
        // shard name would let the later constant overwrite the earlier one in both maps.
        for (ShardType s : values()) {
            LOOKUP.put(s.shard, s.emoji);
            LOOKUP_DISPLAY_NAMES.put(s.shard, s.displayName);
        }
    }

    ShardType(String shard, String emoji, String displayName) {
        this.shard = shard;
        this.emoji = emoji;
        this.displayName = displayName;
    }

    public String getShardName() {
        return shard;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Linear scan in declaration order with a case-insensitive match, so "hexfall" finds HEXFALL;
     * a null or unmatched name gives an empty Optional.
     */
    public static Optional<ShardType> fromDisplayName(String name) {
        for (ShardType st : values()) {
            if (st.displayName.equalsIgnoreCase(name)) return Optional.of(st);
        }
        return Optional.empty();
    }

    /**
     * Takes the lowercase shard name, not the display name; an unlisted name gets the fallback
     * character.
     */
    public static String getEmoji(String shardName) {
        return LOOKUP.getOrDefault(shardName, "\uE000");
    }

    /**
     * Returns "" for an unlisted name, and ShardProvider stores that as the display name of such a
     * shard.
     */
    public static String getDisplayName(String shardName) {
        return LOOKUP_DISPLAY_NAMES.getOrDefault(shardName, "");
    }
}
