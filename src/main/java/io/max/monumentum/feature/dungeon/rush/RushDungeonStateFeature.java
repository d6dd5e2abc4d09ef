package io.max.monumentum.feature.dungeon.rush;

import io.max.monumentum.feature.dungeon.AnyCounter;
import io.max.monumentum.feature.dungeon.DungeonStateFeature;
import io.max.monumentum.feature.dungeon.IDungeonCounter;
import io.max.monumentum.service.monumenta.shard.ShardType;

import java.util.List;
import java.util.regex.Pattern;

/**
 * A dungeon feature that keeps track of dungeon-specific states in the Rush dungeon.
 */
public final class RushDungeonStateFeature extends DungeonStateFeature {

    /**
     * Creates a new Rush dungeon state feature instance.
     */
    public RushDungeonStateFeature() {
        super(ShardType.RUSH);
    }

    private final Pattern ROUND_START = Pattern.compile("Starting round \\d+\\.\\.\\.");
    private final Pattern BREAK = Pattern.compile("(.+?) wants to take a break!");

    /**
     * Creates a new instance of the Rush dungeon features state counters.
     *
     * @return The features state counters.
     */
    @Override
    protected List<IDungeonCounter> buildCounters() {
        // ROUND_START both increments Current Round and clears Break, so a break lasts until the
        // next round begins. Current Round has no cap or reset here.
        return List.of(
                AnyCounter.builder("Current Round")
                        .incrementOnChat(ROUND_START)
                        .build(),
                AnyCounter.builder("Break")
                        .asBoolean()
                        .setTrueOnChat(BREAK)
                        .setFalseOnChat(ROUND_START)
                        .build()
        );
    }

}
