/*
 * Loads the shard registry from the configured URL, logs in with various tab headers and checks
 * the shard that ShardService reports. It also checks the header parsing rules and that a failed
 * reload keeps the earlier data.
 */
package io.max.monumentum.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;
import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.service.monumenta.classinfo.MonumentaClassProviderService;
import io.max.monumentum.service.monumenta.shard.Shard;
import io.max.monumentum.service.monumenta.shard.ShardService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import standin.Host;
import standin.Registry;

import org.junit.jupiter.api.Test;

class ShardServiceTest {

    /**
     * Polls until the registry has loaded, judged by zenith getting a non-empty display name.
     */
    private static void startWithRegistry() throws InterruptedException {
        TestStart.withConfig("{\"shardApiUrl\": \"$REGISTRY\"}");
        assertTrue(TestStart.eventually(() -> !ShardService.getDisplayName("zenith").isEmpty()));
    }

    /**
     * Each call logs in afresh, so the given header is the first one after login.
     */
    private static Shard afterLogin(String header) {
        Host.login();
        Host.header(header);
        return ShardService.current();
    }

    @Test
    void theTabHeaderAfterLoginNamesTheShardWithItsRegistryData() throws InterruptedException {
        startWithRegistry();

        Shard shard = afterLogin("Shard: <zenith-2>");

        assertEquals("zenith-2", shard.fullName());
        assertEquals("Celestial Zenith", shard.displayName());
        assertTrue(shard.isDungeon());
        assertEquals('\uE127', shard.emojiChar());
        // In the Zenith no class is known until the player's tree message arrives.
        assertNull(MonumentaClassProviderService.getCurrentClass());
    }

    @Test
    void headerRules() throws InterruptedException {
        startWithRegistry();

        // The shard is found after other text and another bracketed name, and is lowercased:
        // "Valley-3" gives "valley-3".
        assertEquals("valley-3", afterLogin("Welcome\nProxy: <eu-1> Shard: <Valley-3>").fullName());
        // The label also matches in lower case and with no space before the bracket.
        assertEquals("old-rush-2", afterLogin("shard:<old-rush-2>").fullName());
        // Without angle brackets the name is "unknown".
        assertEquals("unknown", afterLogin("Shard: zenith").fullName());
        afterLogin("Shard: <isles>");
        // A later header on the same login leaves the shard unchanged.
        Host.header("Shard: <zenith>");
        assertEquals("isles", ShardService.current().fullName());
    }

    @Test
    void aBadReplyKeepsTheRegistryLoadedBefore() throws InterruptedException {
        startWithRegistry();
        MonumentumConfig.shardApiUrl = Registry.url().replace("shards.json", "missing.json");
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.out is swapped so the 404 message can be read; the finally block restores it even
        // when the wait fails.
        System.setOut(new PrintStream(log, true));
        try {
            ShardService.reload();
            assertTrue(TestStart.eventually(() -> log.toString().contains("Failed to load shards from API. Status: 404")));
        } finally {
            System.setOut(out);
        }
        assertEquals("King's Valley", ShardService.getDisplayName("valley"));
    }
}
