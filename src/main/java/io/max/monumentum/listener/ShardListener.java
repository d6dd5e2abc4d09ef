/*
 * Schedules one ShardProvider.update a configured number of client ticks after joining. It uses a
 * single static countdown in which -1 means nothing is pending.
 */
package io.max.monumentum.listener;

import io.max.monumentum.config.Config;
import io.max.monumentum.util.provider.monumenta.shard.ShardProvider;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

public final class ShardListener {

    private static int ticksUntilCheck = -1;

    private ShardListener() {
    }

    public static void initialize() {
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // Rejoining restarts the countdown. A negative configured delay leaves it negative, so
            // no update runs.
            ticksUntilCheck = Config.getShardFetchDelay();
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (ticksUntilCheck < 0) return;

            // A configured delay of 0 is decremented straight to -1, and updates on that first tick.
            ticksUntilCheck--;
            // With a delay of 3 the counter goes 2, 1, 0, and the update runs on the third tick.
            if (ticksUntilCheck <= 0) {
                ShardProvider.update();
                ticksUntilCheck = -1;
            }
        });
    }

}
