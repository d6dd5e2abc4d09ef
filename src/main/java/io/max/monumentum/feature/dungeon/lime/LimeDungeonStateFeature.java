package io.max.monumentum.feature.dungeon.lime;

import io.max.monumentum.feature.dungeon.AnyCounter;
import io.max.monumentum.feature.dungeon.DungeonStateFeature;
import io.max.monumentum.feature.dungeon.IDungeonCounter;
import io.max.monumentum.service.monumenta.shard.ShardType;

import java.util.List;
import java.util.regex.Pattern;

/**
 * A dungeon feature that keeps track of dungeon-specific states in the Lime dungeon.
 */
public final class LimeDungeonStateFeature extends DungeonStateFeature {

    /**
     * Creates a new Lime dungeon state feature instance.
     */
    public LimeDungeonStateFeature() {
        super(ShardType.LIME);
    }

    /**
     * The trailing "." is unescaped and matches any character. The lazy group takes the curse
     * name, e.g. "The Curse of X has been removed from the undercity."
     */
    private final Pattern CURSE_REMOVED = Pattern.compile("The Curse of (.+?) has been removed from the undercity.");

    /**
     * Creates a new instance of the Lime dungeon features state counters.
     *
     * @return The features state counters.
     */
    @Override
    protected List<IDungeonCounter> buildCounters() {
        // Conduits is capped at 4 and has no reset configured here.
        return List.of(
                // Duplicate messages for the same curse are counted again
                AnyCounter.builder("Conduits")
                        .incrementOnChat(CURSE_REMOVED)
                        .withMax(4)
                        .build()
        );
    }

}
