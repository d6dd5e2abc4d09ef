/*
 * Drives the dungeon-state HUD through chat lines and the tab-list header. inShard logs in and
 * sets the shard name the feature reads. Zenith room and reward messages update its counters, and
 * a loot-room message announces the total and resets them. Round and room lines are checked
 * against the shard that is current.
 */
package io.max.monumentum.feature.dungeon;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;

import standin.DrawLog;
import standin.Host;
import standin.Launcher;

import org.junit.jupiter.api.Test;

class DungeonStateTest {

    /**
     * Each call logs in again before setting the header, so switching shards goes through a fresh
     * login.
     */
    private static void inShard(String shard) {
        Host.login();
        Host.header("Shard: <" + shard + ">");
    }

    @Test
    void zenithCountsRoomsFromChatAndAnnouncesTheTotalOnReset() {
        TestStart.withConfig("{\"isDungeonStateEnabled\": true}");
        inShard("zenith");

        Host.chat("[Zenith Party] Spawned new Elite room!");
        // Only the Elite spawn counts toward Rooms; after both spawn lines the HUD reads 1 of 10.
        Host.chat("[Zenith Party] Spawned new Hard room (Hard)!");
        Host.chat("[Zenith Party] This room's Gold reward has been found!");
        DrawLog hud = TestStart.hud();
        assertTrue(hud.contains("\"Rooms: 1/10\""), hud.toString());
        assertTrue(hud.contains("\"Room Reward: \u2714\""), hud.toString());

        int mark = Launcher.output().size();
        // The loot-room line announces the count gathered so far, then the counter goes back to 0.
        Host.chat("[Zenith Party] Sending you to loot room 3");
        assertTrue(Host.outputSince(mark).stream().anyMatch(l -> l.contains("Total of 1 for \"Rooms\"!")));
        assertTrue(TestStart.hud().contains("\"Rooms: 0/10\""));
    }

    @Test
    void eachDungeonShowsInItsOwnShardOnly() {
        TestStart.withConfig("{\"isDungeonStateEnabled\": true}");

        inShard("gallery");
        Host.chat("Starting round 1");
        assertTrue(TestStart.hud().contains("\"Current Round: 1\""));
        inShard("rush");
        Host.chat("Starting round 2...");
        DrawLog rush = TestStart.hud();
        // After the "Starting round 2..." line in the rush shard, the HUD still reads round 1 and
        // never round 2.
        assertTrue(rush.contains("\"Current Round: 1\""), rush.toString());
        assertFalse(rush.contains("\"Current Round: 2\""), rush.toString());
        inShard("depths");
        Host.chat("[Depths Party] Spawned new Elite room!");
        // A Depths party Elite line leaves the Rooms counter at 0 of 10.
        assertTrue(TestStart.hud().contains("\"Rooms: 0/10\""));
    }
}
