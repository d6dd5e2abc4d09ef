/*
 * Keeps the last shard parsed from the header text in a static field. update() re-reads the header
 * and replaces that field, while getCurrentShard() and isInShard() only read the stored value, so
 * they report UNKNOWN until update() has run and a tag has matched.
 */
package io.max.monumentum.util.provider.monumenta.shard;

import io.max.monumentum.mixin.accessor.PlayerTabOverlayAccessor;
import io.max.monumentum.util.MinecraftUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;

public final class ShardProvider {

    /**
     * Case-insensitive: "Shard: <Valley-3>" gives name "valley" after lowercasing and prefix "3",
     * while "shard: <isles>" has no number, so resolve() uses prefix "1".
     */
    private static final Pattern SHARD_PATTERN = Pattern.compile(
            "shard:\\s*<([a-zA-Z]+(?:-[a-zA-Z]+)*)(?:-(\\d+))?>",
            Pattern.CASE_INSENSITIVE
    );

    private static Shard currentShard = Shard.UNKNOWN;

    private ShardProvider() {}

    public static boolean isInShard(ShardType shardType) {
        return shardType.getShardName()
                .equals(getCurrentShard().shardName());
    }

    public record Shard(String shardName, String shardPrefix, String shardDisplayName) {
        public static final Shard UNKNOWN = new Shard("unknown", "0", "Unknown");
    }

    public static Shard getCurrentShard() {
        return currentShard;
    }

    public static void update() {
        currentShard = resolve();
    }

    /**
     * A missing header, or one without a shard tag, keeps the previous shard rather than resetting
     * to UNKNOWN; a name not listed in ShardType gets an empty display name.
     */
    private static Shard resolve() {
        PlayerTabOverlayAccessor acc =
                (PlayerTabOverlayAccessor) MinecraftUtil.mc().field_1705.method_1750();

        class_2561 header = acc.getHeader();
        if (header == null) {
            return currentShard;
        }

        Matcher m = SHARD_PATTERN.matcher(header.getString());
        if (m.find()) {
            String shardName = m.group(1).toLowerCase();
            String prefix    = m.group(2) != null ? m.group(2) : "1";

            return new Shard(
                    shardName,
                    prefix,
                    ShardType.getDisplayName(shardName)
            );
        }

        return currentShard;
    }
}
