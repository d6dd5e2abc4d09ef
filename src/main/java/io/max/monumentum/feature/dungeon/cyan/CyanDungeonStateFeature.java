/*
 * Panel for the cyan dungeon with a single "Crystals" counter capped at 2, shown as "n/2".
 */
package io.max.monumentum.feature.dungeon.cyan;

import io.max.monumentum.feature.dungeon.AnyCounter;
import io.max.monumentum.feature.dungeon.DungeonStateFeature;
import io.max.monumentum.feature.dungeon.IDungeonCounter;
import io.max.monumentum.service.monumenta.shard.ShardType;

import java.util.List;

public final class CyanDungeonStateFeature extends DungeonStateFeature {
    public CyanDungeonStateFeature() {
        super(ShardType.CYAN);
    }

    @Override
    protected List<IDungeonCounter> buildCounters() {
        // Each chat message containing this exact sentence adds one; a third match leaves it at 2.
        return List.of(
                AnyCounter.builder("Crystals")
                        .incrementOnExactChat("As the last power source is deactivated, the barrier crystal violently explodes.")
                        .withMax(2)
                        .build()
        );
    }
}
