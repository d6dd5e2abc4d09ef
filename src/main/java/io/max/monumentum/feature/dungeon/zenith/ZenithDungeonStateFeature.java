/*
 * Tracks Zenith dungeon progress from chat by giving the shared dungeon-state machinery two
 * counters, each listening only on the Zenith shard. The room counter starts at -1, counts each
 * spawned room up to a maximum of 10, and resets on a floor clear, a loot-room send or a Zenith
 * transfer. The reward flag turns true when a room's reward is found and false when a new room
 * spawns or the party heads to loot.
 */
package io.max.monumentum.feature.dungeon.zenith;

import io.max.monumentum.feature.dungeon.AnyCounter;
import io.max.monumentum.feature.dungeon.DungeonStateFeature;
import io.max.monumentum.feature.dungeon.IDungeonCounter;
import io.max.monumentum.service.monumenta.shard.ShardType;

import java.util.List;
import java.util.regex.Pattern;

public final class ZenithDungeonStateFeature extends DungeonStateFeature
{
	private static final Pattern COMPLETED_FLOOR =
		Pattern.compile("^\\[Zenith Party] You received a Celestial Gift for clearing the floor! Check your Trinket to claim the gift\\.$");
	private static final Pattern SENDING_TO_LOOT_ROOM =
		Pattern.compile("^\\[Zenith Party] Sending you to loot room [0-9]$");
	private static final Pattern COMPLETED_ROOM =
		Pattern.compile("^\\[Zenith Party] This room's (.+?) reward has been found!$");
	private static final Pattern SPAWNED_ROOM =
		Pattern.compile("^\\[Zenith Party] Spawned new (.+?) room(?:\\s+\\([^)]+\\))?!$");
	/**
	 * The (.+|) group accepts any text or none after "zenith", so every variant of the transfer
	 * line resets the room count.
	 */
	private static final Pattern ZENITH_TRANSFER =
		Pattern.compile("^Transferring you to zenith(.+|)$");

	public ZenithDungeonStateFeature()
	{
		super(ShardType.ZENITH);
	}

	@Override
	protected List<IDungeonCounter> buildCounters()
	{
		return List.of(
			AnyCounter.builder("Rooms")
				.onlyMessageInShard(ShardType.ZENITH)
				.withInitialValue(-1)
				.withMax(10)
				.incrementOnChat(SPAWNED_ROOM)
				.resetOnChat(COMPLETED_FLOOR)
				.resetOnChat(SENDING_TO_LOOT_ROOM)
				.resetOnChat(ZENITH_TRANSFER)
				.build(),
			AnyCounter.builder("Room Reward")
				.onlyMessageInShard(ShardType.ZENITH)
				.asBoolean()
				.setTrueOnChat(COMPLETED_ROOM)
				.setFalseOnChat(SPAWNED_ROOM)
				.setFalseOnChat(SENDING_TO_LOOT_ROOM)
				.build()
		);
	}
}
