/*
 * Tracks Gray dungeon progress from exact chat lines. One counter adds one for each summoner death
 * message, capped at six. A boolean turns true on the grinding-stones message; no false or reset
 * rule is registered, so nothing here turns it back off.
 */
package io.max.monumentum.feature.dungeon.gray;

import io.max.monumentum.feature.dungeon.AnyCounter;
import io.max.monumentum.feature.dungeon.DungeonStateFeature;
import io.max.monumentum.feature.dungeon.IDungeonCounter;
import io.max.monumentum.service.monumenta.shard.ShardType;

import java.util.List;

public final class GrayDungeonStateFeature extends DungeonStateFeature {
    public GrayDungeonStateFeature() {
        super(ShardType.GRAY);
    }

    @Override
    protected List<IDungeonCounter> buildCounters() {
        return List.of(
                AnyCounter.builder("Summoners")
                        .incrementOnExactChat("The summoner falls with a deafening hiss.")
                        .withMax(6)
                        .build(),
                AnyCounter.builder("Pyramid")
                        .asBoolean()
                        .setTrueOnExactChat("The sound of grinding stones echo through the city.")
                        .build()
        );
    }
}
