package io.max.monumentum.feature.dungeon.depths;

import io.max.monumentum.feature.dungeon.AnyCounter;
import io.max.monumentum.feature.dungeon.DungeonStateFeature;
import io.max.monumentum.feature.dungeon.IDungeonCounter;
import io.max.monumentum.service.monumenta.shard.ShardType;

import java.util.List;
import java.util.regex.Pattern;

/**
 * A dungeon feature that keeps track of dungeon-specific states in the Depths.
 */
public final class DepthsDungeonStateFeature extends DungeonStateFeature {

    /**
     * Creates a new Depths dungeon state feature instance.
     */
    public DepthsDungeonStateFeature() {
        super(ShardType.DEPTHS);
    }

    /**
     * Creates a new instance of the Depths dungeon features state counters.
     *
     * @return The features state counters.
     */
    @Override
    protected List<IDungeonCounter> buildCounters() {
        // Rooms starts at -1 and counts SPAWNED_ROOM messages up to 10. It returns to its initial
        // value on floor completion, the loot-room transfer or the zenith transfer. Only Depths
        // shard messages are considered.
        return List.of(
                AnyCounter.builder("Rooms")
                        .onlyMessageInShard(ShardType.DEPTHS)
                        .withInitialValue(-1)
                        .withMax(10)
                        .incrementOnChat(SPAWNED_ROOM)
                        .resetOnChat(COMPLETED_FLOOR)
                        .resetOnChat(SENDING_TO_LOOT_ROOM)
                        .resetOnChat(ZENITH_TRANSFER)
                        .build(),
                AnyCounter.builder("Room Reward")
                        .onlyMessageInShard(ShardType.DEPTHS)
                        // Set once the room's reward has been found, cleared when a new room spawns
                        .asBoolean()
                        .setTrueOnChat(COMPLETED_ROOM)
                        .setFalseOnChat(SPAWNED_ROOM)
                        .setFalseOnChat(SENDING_TO_LOOT_ROOM)
                        .build()
        );
    }

    private static final Pattern COMPLETED_FLOOR = Pattern.compile("^\\[Depths Party] You received a Celestial Gift for clearing the floor! Check your Trinket to claim the gift\\.$");
    /**
     * Only a single-digit room number matches, so "loot room 10" would not reset either counter.
     */
    private static final Pattern SENDING_TO_LOOT_ROOM = Pattern.compile("^\\[Depths Party] Sending you to loot room [0-9]$");
    private static final Pattern COMPLETED_ROOM = Pattern.compile("^\\[Depths Party] This room's (.+?) reward has been found!$");
    /**
     * The parenthesised suffix is optional, so both "Spawned new Elite room!" and "Spawned new
     * Elite room (x)!" match.
     */
    private static final Pattern SPAWNED_ROOM = Pattern.compile("^\\[Depths Party] Spawned new (.+?) room(?:\\s+\\([^)]+\\))?!$");

    /**
     * "(.+|)" accepts any tail or none, so the bare "Transferring you to depths" also resets
     * Rooms.
     */
    private static final Pattern ZENITH_TRANSFER = Pattern.compile("^Transferring you to depths(.+|)$");
}
