/*
 * Builds a tab list through Host, with a shard header, a boss footer and fourteen player slots,
 * and checks what the custom list draws while Tab (GLFW key 258) is held. tabList is also used by
 * BossTimersTest and EffectsTest.
 */
package io.max.monumentum.feature.tablist;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;
import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.service.monumenta.shard.ShardService;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2561;
import standin.DrawLog;
import standin.Host;

import org.junit.jupiter.api.Test;

class TablistTest {

    static void tabList() {
        Host.login();
        Host.header("Shard: <valley>");
        Host.footer("Kaul: 12m | Hekawt: Ready | Total players: 42");
        players();
    }

    /**
     * Keys run from "|slot_00" to "|slot_13" in the LinkedHashMap's insertion order, so the names
     * keep this order; i = 7 gives "|slot_07".
     */
    private static void players() {
        Map<String, class_2561> slots = new LinkedHashMap<>();
        String[] names = {"Players", "<valley> Alice", "Bob <isles-2>", "Friends", "Carol <valley>", "", "Effects",
                "-100% Healing Received 0:45", "+75% Melee Damage Dealt 0:45", "Speed 1:30", "", "Patreon Shrines",
                "Speed: 23m", "Resistance is inactive"};
        for (int i = 0; i < names.length; i++) slots.put(String.format("|slot_%02d", i), class_2561.method_43470(names[i]));
        Host.players(slots);
    }

    @Test
    void holdingThePlayerListKeyShowsTheSectionsInsteadOfTheVanillaList() throws InterruptedException {
        TestStart.withConfig("{\"shardApiUrl\": \"$REGISTRY\", \"isMonumentumTablistEnabled\": true}");
        // Waits until the registry has loaded so the valley emoji is known before the players are
        // drawn.
        assertTrue(TestStart.eventually(() -> ShardService.getEmoji("valley") == '\uE101'));
        tabList();
        Host.hold(258);

        DrawLog hud = TestStart.hud();
        assertFalse(hud.contains("\"Shard: <valley>\""), hud.toString());
        assertTrue(hud.contains("Alice"), hud.toString());
        assertFalse(hud.contains("Bob"), hud.toString());
        // Carol's shard "valley" has no number and shows as "(1)", while Bob's "isles-2" further
        // down shows "(2)".
        assertTrue(hud.contains("\"Carol \uE101 (1)\""), hud.toString());
        assertTrue(hud.contains("\"\uE001 Speed ~23m\""), hud.toString());
        // Of the two shrine lines, only the one with a time is kept, with "~" before it.
        assertFalse(hud.contains("Resistance"), hud.toString());
        assertTrue(hud.contains("\"Kaul 12m\""), hud.toString());
        assertTrue(hud.contains("Next day in "), hud.toString());
        assertFalse(hud.contains("MISSING"), hud.toString());

        Host.release(258);
        assertFalse(TestStart.hud().contains("Alice"));

        // Sneaking with the full list on shift shows every player from the next player-info packet.
        MonumentumConfig.isShowFullPlayerlistOnShift = true;
        Host.hold(340);
        Host.tick(1);
        players();
        Host.hold(258);
        hud = TestStart.hud();
        assertTrue(hud.contains("\"Bob \uE100 (2)\""), hud.toString());
        assertFalse(hud.contains("Carol"), hud.toString());
    }
}
