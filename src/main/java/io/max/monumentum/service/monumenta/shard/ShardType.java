/*
 * Names each known shard by the lowercase string that Shard.is compares with the parsed shard
 * name. Display names are not stored here but read from ShardService's registry on each call, so
 * they follow the latest reload and are empty for names the registry lacks.
 */
package io.max.monumentum.service.monumenta.shard;

import java.util.Optional;

/**
 * Enum of the shard types per name.
 */
public enum ShardType {
    ISLES("isles"),
    VALLEY("valley"),
    RING("ring"),
    DEPTHS("depths"),
    CORRIDORS("corridors"),
    ORANGE("orange"),
    WHITE("white"),
    PLAYER_PLOTS("playerplots"),
    PLOTS("plots"),
    RUSH("rush"),
    SHIFTING_CITY("shiftingcity"),
    SKT("skt"),
    TEAL("teal"),
    LIGHT_GRAY("lightgray"),
    GRAY("gray"),
    BLUE("blue"),
    LIME("lime"),
    BROWN("brown"),
    CYAN("cyan"),
    UNKNOWN("unknown"),
    MAGENTA("magenta"),
    FORUM("forum"),
    LIGHT_BLUE("lightblue"),
    GUILD_PLOTS("guildplots"),
    INDIGO("indigo"),
    PURPLE("purple"),
    LABS("labs"),
    PINK("pink"),
    REVERIE("reverie"),
    ZENITH("zenith"),
    /**
     * The string compared is willows, not the constant's name.
     */
    BLACK_WILLOWS("willows"),
    HEXFALL("hexfall"),
    GALLERY("gallery"),
    PURGATORY("purgatory"),
    BUILD("build"),
    TUTORIAL("tutorial"),
    YELLOW("yellow");

    private final String shardName;

    ShardType(String shardName) {
        this.shardName = shardName;
    }

    public String getShardName() {
        return shardName;
    }

    public String getDisplayName() {
        return ShardService.getDisplayName(shardName);
    }

    /**
     * Convenience: is the player currently on this specific shard?
     * e.g. {@code ShardType.ISLES.isCurrent()}.
     */
    public boolean isCurrent() {
        return ShardService.current().is(this);
    }

    /**
     * Tries to resolve a display name like "The Isles" to a registered {@link ShardType}.
     */
    public static Optional<ShardType> fromDisplayName(String name) {
        for (ShardType st : ShardType.values()) {
            // Compares case-insensitively, with constants in declaration order; the first match
            // wins, and before the registry loads no non-empty name matches.
            if (st.getDisplayName().equalsIgnoreCase(name)) {
                return Optional.of(st);
            }
        }
        return Optional.empty();
    }
}
