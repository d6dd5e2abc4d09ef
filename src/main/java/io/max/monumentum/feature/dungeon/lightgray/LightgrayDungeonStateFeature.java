package io.max.monumentum.feature.dungeon.lightgray;

import io.max.monumentum.feature.dungeon.AnyCounter;
import io.max.monumentum.feature.dungeon.DungeonStateFeature;
import io.max.monumentum.feature.dungeon.IDungeonCounter;
import io.max.monumentum.service.monumenta.shard.ShardType;

import java.util.List;

/**
 * A dungeon feature that keeps track of dungeon-specific states in the Light Gray dungeon.
 */
public final class LightgrayDungeonStateFeature extends DungeonStateFeature {

    /**
     * Creates a new Light Gray dungeon state feature instance.
     */
    public LightgrayDungeonStateFeature() {
        super(ShardType.LIGHT_GRAY);
    }

    /**
     * Creates a new instance of the Light Gray dungeon features state counters.
     *
     * @return The features state counters.
     */
    @Override
    protected List<IDungeonCounter> buildCounters() {
        // Counts lit torches up to 3. The trigger is the full two-sentence text, so the space
        // joining the two literals must stay.
        return List.of(
                AnyCounter.builder("Torches")
                        .incrementOnExactChat("The mirror shatters and the air around you becomes slightly warmer. " +
                                "A torch has been lit near the Sacred Mirror.")
                        .withMax(3)
                        .build()
        );
    }

}
