/*
 * Tracks the round reached in the Gallery shard with a single counter. It rises by one on each
 * chat line matching the round-start pattern. It is reset whenever a countdown line such as
 * "Starting wave in 5 seconds..." appears, so each new run counts its rounds from the start again.
 */
package io.max.monumentum.feature.dungeon.gallery;

import io.max.monumentum.feature.dungeon.AnyCounter;
import io.max.monumentum.feature.dungeon.DungeonStateFeature;
import io.max.monumentum.feature.dungeon.IDungeonCounter;
import io.max.monumentum.service.monumenta.shard.ShardType;

import java.util.List;
import java.util.regex.Pattern;

public final class GalleryDungeonStateFeature extends DungeonStateFeature {
    public GalleryDungeonStateFeature() {
        super(ShardType.GALLERY);
    }

    private final Pattern ROUND_START = Pattern.compile("Starting round \\d+");
    private final Pattern NIGHTMARE_TAKEN_YOU = Pattern.compile("The Nightmare has taken you, a fresh canvas begging to be painted.");
    private final Pattern STARTING = Pattern.compile("Starting (.+?) in \\d+ seconds\\.\\.\\.");

    @Override
    protected List<IDungeonCounter> buildCounters() {
        return List.of(
                AnyCounter.builder("Current Round")
                        .incrementOnChat(ROUND_START)
                        .resetOnChat(STARTING)
                        .build()
        );
    }
}
