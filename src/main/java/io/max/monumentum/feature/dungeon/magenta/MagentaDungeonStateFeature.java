package io.max.monumentum.feature.dungeon.magenta;

import io.max.monumentum.feature.dungeon.AnyCounter;
import io.max.monumentum.feature.dungeon.DungeonStateFeature;
import io.max.monumentum.feature.dungeon.IDungeonCounter;
import io.max.monumentum.service.monumenta.shard.ShardType;

import java.util.List;
import java.util.regex.Pattern;

/**
 * A dungeon feature that keeps track of dungeon-specific states in the Magenta dungeon.
 */
public final class MagentaDungeonStateFeature extends DungeonStateFeature {

    /**
     * Creates a new Magenta dungeon state feature instance.
     */
    public MagentaDungeonStateFeature() {
        super(ShardType.MAGENTA);
    }

    /**
     * "\s*" accepts both "Totem 3" and "Totem3", and "\d+" accepts multi-digit numbers such as
     * "Totem 12". The counter is still capped at 9.
     */
    private final Pattern TOTEM_ACTIVATED = Pattern.compile("Totem\\s*(\\d+) has been activated\\.");

    /**
     * Creates a new instance of the Magenta dungeon features state counters.
     *
     * @return The features state counters.
     */
    @Override
    protected List<IDungeonCounter> buildCounters() {
        return List.of(
                AnyCounter.builder("Activated totems")
                        .incrementOnChat(TOTEM_ACTIVATED)
                        .withMax(9)
                        .build()
        );
    }

}
