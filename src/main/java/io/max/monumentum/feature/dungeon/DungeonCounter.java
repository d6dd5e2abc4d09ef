package io.max.monumentum.feature.dungeon;

import io.max.monumentum.service.monumenta.shard.ShardService;
import io.max.monumentum.service.monumenta.shard.ShardType;

public abstract class DungeonCounter implements IDungeonCounter {
    /**
     * The shard in which {@link DungeonCounter#isInGuardedShard()} holds;
     * {@code null} means every shard is accepted.
     */
    ShardType shardGuard = null;

    /**
     * Sets the {@link DungeonCounter#shardGuard shardGuard}.
     *
     * @param shard can be {@code null} for no specific shard matching
     */
    protected final void setShardGuard(ShardType shard) {
        // Null clears the guard, so the counter qualifies in every shard.
        this.shardGuard = shard;
    }

    protected final boolean isInGuardedShard() {
        // Without a guard every shard qualifies; otherwise only the configured shard does.
        return shardGuard == null || ShardService.isIn(shardGuard);
    }

}
