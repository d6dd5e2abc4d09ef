package io.max.monumentum.feature.dungeon.white;

import io.max.monumentum.feature.dungeon.AnyCounter;
import io.max.monumentum.feature.dungeon.DungeonStateFeature;
import io.max.monumentum.feature.dungeon.IDungeonCounter;
import io.max.monumentum.service.monumenta.shard.ShardType;

import java.util.List;

/**
 * A dungeon feature that keeps track of dungeon-specific states in the White dungeon.
 */
public final class WhiteDungeonStateFeature extends DungeonStateFeature {

    /**
     * Creates a new White dungeon state feature instance.
     */
    public WhiteDungeonStateFeature() {
        super(ShardType.WHITE);
    }

    /**
     * Creates a new instance of the White dungeon features state counters.
     *
     * @return The features state counters.
     */
    @Override
    protected List<IDungeonCounter> buildCounters() {
        // Cave of Winds has no false trigger, so it stays set once opened. The first and second
        // Hawk Statue messages each add one, up to 2.
        return List.of(
                AnyCounter.builder("Cave of Winds")
                        .asBoolean()
                        .setTrueOnExactChat("The Cave of Winds has been opened!")
                        .build(),
                AnyCounter.builder("Hawk Statues")
                        .incrementOnExactChat("The first Hawk Statue has been activated!")
                        .incrementOnExactChat("The second Hawk Statue has been activated!")
                        .withMax(2)
                        .build()
        );
    }

}
