package io.max.monumentum.feature.dungeon.orange;

import io.max.monumentum.feature.dungeon.AnyCounter;
import io.max.monumentum.feature.dungeon.DungeonStateFeature;
import io.max.monumentum.feature.dungeon.IDungeonCounter;
import io.max.monumentum.service.monumenta.shard.ShardType;

import java.util.List;
import java.util.regex.Pattern;

/**
 * A dungeon feature that keeps track of dungeon-specific states in the Orange dungeon.
 */
public final class OrangeDungeonStateFeature extends DungeonStateFeature {

    /**
     * Creates a new Orange dungeon state feature instance.
     */
    public OrangeDungeonStateFeature() {
        super(ShardType.ORANGE);
    }

    /**
     * "#\d" takes a single digit, so "Door Key #10" would not match. The count is capped at 2.
     */
    private final Pattern DOOR_KEY_ACTIVATED = Pattern.compile("Door Key #\\d has been activated!");

    /**
     * Creates a new instance of the Orange dungeon features state counters.
     *
     * @return The features state counters.
     */
    @Override
    protected List<IDungeonCounter> buildCounters() {
        return List.of(
                AnyCounter.builder("Door Keys")
                        .incrementOnChat(DOOR_KEY_ACTIVATED)
                        .withMax(2)
                        .build()
        );
    }

}
