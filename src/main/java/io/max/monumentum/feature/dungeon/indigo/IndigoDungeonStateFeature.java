/*
 * Tracks Indigo dungeon progress from chat with two counters, each capped at four. Either of two
 * exact upgrade messages advances the grappling hook counter by one, so an upgrade that also
 * grants an extra charge counts the same as a plain range increase. The miniboss counter pairs a
 * regex for the weakening messages with an exact rule for the final broken-seal message.
 */
package io.max.monumentum.feature.dungeon.indigo;

import io.max.monumentum.feature.dungeon.AnyCounter;
import io.max.monumentum.feature.dungeon.DungeonStateFeature;
import io.max.monumentum.feature.dungeon.IDungeonCounter;
import io.max.monumentum.service.monumenta.shard.ShardType;

import java.util.List;
import java.util.regex.Pattern;

/**
 * A dungeon feature that keeps track of dungeon-specific states in the Indigo dungeon.
 */
public final class IndigoDungeonStateFeature extends DungeonStateFeature {
    /**
     * Matches progress lines such as "... The Locus Tower's seal weakens. [2/4]". The bracketed
     * digit is never read; each match adds exactly one. The [4/4] line says "has broken" instead
     * of "weakens", so it fails this pattern and needs the separate exact rule in the miniboss
     * counter.
     */
    private final Pattern ANY_MINIBOSS_DEFEAT =
            Pattern.compile("A crystal in the center of Phyrrys has lit up\\. The Locus Tower's seal weakens\\. \\[\\d/4]");

    /**
     * Creates a new Indigo dungeon state feature instance.
     */
    public IndigoDungeonStateFeature() {
        super(ShardType.INDIGO);
    }

    /**
     * Creates a new instance of the Indigo dungeon features state counters.
     *
     * @return The features state counters.
     */
    @Override
    protected List<IDungeonCounter> buildCounters() {
        return List.of(
                AnyCounter.builder("Grappling Hook")
                        .incrementOnExactChat("Your Grappling Hook's range has increased. " +
                                "Players currently not online will need to go to a Grappling Hook station to receive " +
                                "the upgrade.")
                        .incrementOnExactChat("Your Grappling Hook's range has increased, and it has gained an " +
                                "additional charge. Players currently not online will need to go to a Grappling Hook " +
                                "station to receive the upgrade.")
                        .withMax(4)
                        .build(),
                AnyCounter.builder("Minibosses")
                        .incrementOnChat(ANY_MINIBOSS_DEFEAT)
                        .incrementOnExactChat("A crystal in the center of Phyrrys has lit up. " +
                                "The Locus Tower's seal has broken. [4/4]")
                        .withMax(4)
                        .build()
        );
    }
}
