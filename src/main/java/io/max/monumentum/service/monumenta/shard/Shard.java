package io.max.monumentum.service.monumenta.shard;

import org.jetbrains.annotations.Nullable;

/**
 * Immutable shard descriptor.
 *
 * <p>Cheap to compare with {@code equals}; safe to use as keys in maps and sets.
 * Can be compared to shard types easily: {@link ShardType}.</p>
 *
 * <pre>{@code
 *   if (ShardService.current().is(ShardType.ISLES))
 *
 *   // instance check:
 *   if (ShardService.current().instance().equals("2"))
 * }</pre>
 */
public final class Shard {

    /**
     * Has no registry data, so isKnown() and every category check return false, and displayName()
     * falls back to "unknown".
     */
    public static final Shard UNKNOWN =
            new Shard("unknown", "1", null);

    private final String                    name;
    private final String                    instance;
    private final ShardService.ShardRegistryData data;

    private final String                    fullName;
    private final String                    displayName;
    private final String                    emoji;
    private final char                      emojiChar;

    public Shard(String name, String instance, ShardService.@Nullable ShardRegistryData data) {
        // Lowercased so equals, hashCode and is(ShardType) ignore case. The instance is kept
        // exactly as given, so "02" and "2" are different shards.
        this.name       = name.toLowerCase();
        this.instance   = instance;
        this.data       = data;
        // Instance "1" is left out of the full name: ("isles", "1") gives "isles" and ("isles",
        // "2") gives "isles-2".
        this.fullName   = "1".equals(instance) ? this.name : this.name + "-" + instance;
        this.displayName = (data != null) ? data.officialName() : this.name;
        this.emoji      = (data != null && data.emoji() != null) ? data.emoji() : "\uE000";
        // A registry emoji of "" keeps emoji() empty; only emojiChar falls back to U+E000.
        this.emojiChar  = emoji.isEmpty() ? '\uE000' : emoji.charAt(0);
    }

    public String      name()        { return name; }
    public String      instance()    { return instance; }
    public ShardService.@Nullable ShardRegistryData data()        { return data; }

    /** "old-rush" or "old-rush-2". */
    public String      fullName()    { return fullName; }

    /** Official display name, e.g. "Old Rush". */
    public String      displayName() { return displayName; }

    /** String emoji character value used in-game, or U+E000 if absent. */
    public String      emoji()       { return emoji; }

    /** First char of {@link #emoji()}. */
    public char        emojiChar()   { return emojiChar; }

    public boolean     isKnown()     { return data != null; }
    public boolean     isStrike()    { return data != null && data.shardType() == ShardService.ShardCategory.STRIKE; }
    public boolean     isOverworld() { return data != null && data.shardType() == ShardService.ShardCategory.OVERWORLD; }
    public boolean     isDungeon()   { return data != null && data.shardType() == ShardService.ShardCategory.DUNGEON; }
    public boolean     isMinigame()  { return data != null && data.shardType() == ShardService.ShardCategory.MINIGAME; }

    public @Nullable
    Integer   maxChests()   { return data != null ? data.maxChests() : null; }

    /**
     * Compares the name only, so "isles-2" also counts as ISLES.
     */
    public boolean is(ShardType type) {
        return type.getShardName().equals(this.name);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Shard other)) return false;
        return name.equals(other.name) && instance.equals(other.instance);
    }

    /**
     * Agrees with equals, because equal name and instance always produce the same fullName.
     */
    @Override public int hashCode() {
        return fullName.hashCode();
    }

    @Override public String toString() {
        return fullName;
    }
}
