package io.max.monumentum.feature.dungeon.forum;

import io.max.monumentum.feature.dungeon.AnyCounter;
import io.max.monumentum.feature.dungeon.DungeonStateFeature;
import io.max.monumentum.feature.dungeon.IDungeonCounter;
import io.max.monumentum.service.monumenta.shard.ShardType;

import java.util.List;

/**
 * A dungeon feature that keeps track of dungeon-specific states in the Forum.
 */
public final class ForumDungeonStateFeature extends DungeonStateFeature {

    /**
     * Creates a new Forum dungeon state feature instance.
     */
    public ForumDungeonStateFeature() {
        super(ShardType.FORUM);
    }

    /**
     * Creates a new instance of the Forum dungeon features state counters.
     *
     * @return The features state counters.
     */
    @Override
    protected List<IDungeonCounter> buildCounters() {
        // Both counters need the exact text, including the space where the literals are joined.
        // Each is capped at 3, and neither sets a shard filter or a reset.
        return List.of(
                AnyCounter.builder("Campfires")
                        .incrementOnExactChat("The souls trapped in the flames have been released, " +
                                "helping to light your way forward.")
                        .withMax(3)
                        .build(),
                AnyCounter.builder("Chains")
                        .incrementOnExactChat("The sounds of mechanisms in the distance rumble through the " +
                                "Forum's halls.")
                        .withMax(3)
                        .build()
        );
    }

}
