/*
 * Drives the POI stopwatch through Host: two armour stands, one with a difficulty line and one
 * with a "[[name]]" line, mark a POI nearby, and K (GLFW key 75) starts and stops the run. Chat,
 * sound and HUD lines are then checked. printedDuring keeps only what an action prints, so
 * messages from login or setup cannot satisfy an assert.
 */
package io.max.monumentum.feature.routing;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;
import io.max.monumentum.config.MonumentumConfig;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2338;
import standin.DrawLog;
import standin.Host;
import standin.Launcher;

import org.junit.jupiter.api.Test;

class PoiStopwatchTest {

    /**
     * Puts the player beside a POI and ticks once so the POI is known before a test presses K.
     */
    private static void nearAPoi() {
        TestStart.withConfig("{\"isPoiStopwatchEnabled\": true}");
        // No shard header: a shard change in the last five seconds stops the stopwatch.
        Host.login();
        Host.spawnArmorStand("Difficulty : \u2726\u2726\u2727", 8.5, 65, 11.5);
        Host.spawnArmorStand("[[Sunken Ruins]]", 9.5, 65, 11.5);
        Host.tick(1);
    }

    /**
     * Counts the output lines before the action and returns only those added after it.
     */
    private static List<String> printedDuring(Runnable action) {
        int mark = Launcher.output().size();
        action.run();
        return Host.outputSince(mark);
    }

    @Test
    void kStartsTheStopwatchWhichCountsBrokenSpawnersAndStopsAtTheBedrockChest() {
        nearAPoi();
        assertTrue(TestStart.hud().contains("text \"Press K to start the stopwatch for Sunken Ruins\""));

        List<String> started = printedDuring(() -> {
            Host.press(75);
            Host.tick(1);
        });
        assertTrue(started.contains("[chat] \\uE999 Stopwatch started for Sunken Ruins."), started.toString());
        class_2338 spawner = new class_2338(10, 65, 12);
        Host.chunk(0, 0, Map.of(spawner, "minecraft:spawner"));
        Host.breakBlock(spawner);
        Host.tick(20);
        DrawLog hud = TestStart.hud();
        // The timer digits depend on elapsed time, so a regex checks only their shape; after the
        // single broken spawner one counter reads 0 and the other 1.
        assertTrue(hud.lines().stream().anyMatch(l -> l.matches("text \"\uE505 00:0\\d:\\d{3} \uE501 0 \uE502 1\".*")), hud.toString());
        assertFalse(hud.contains("MISSING"), hud.toString());

        // The chest sits on bedrock at (6, 64, 10), the pair the test expects to finish the run.
        Host.setBlock(new class_2338(6, 64, 10), "minecraft:bedrock");
        Host.setBlock(new class_2338(6, 65, 10), "minecraft:chest");
        Host.lookAt(6.5, 65.5, 10.0);
        List<String> stopped = printedDuring(() -> {
            Host.client().field_1729.method_1601(1L, 1, 1, 0);
            Host.tick(1);
        });
        assertTrue(stopped.stream().anyMatch(l -> l.startsWith("[chat] \\uE999 Finished Sunken Ruins as ")), stopped.toString());
        assertTrue(stopped.stream().anyMatch(l -> l.startsWith("[sound] minecraft:entity.experience_orb.pickup")), stopped.toString());
    }

    @Test
    void kAgainOrAShardChangeStopsIt() {
        nearAPoi();
        Host.press(75);
        Host.tick(1);

        List<String> manual = printedDuring(() -> {
            Host.press(75);
            Host.tick(1);
        });
        assertTrue(manual.stream().anyMatch(l -> l.startsWith("[chat] \\uE999 Stopwatch for Sunken Ruins stopped at ")), manual.toString());

        // The third press starts a new run, so the shard change that follows has a run to stop.
        Host.press(75);
        Host.tick(1);
        List<String> changed = printedDuring(() -> {
            Host.login();
            Host.header("Shard: <isles>");
            Host.tick(1);
        });
        assertTrue(changed.stream().anyMatch(l -> l.contains("because you changed shards")), changed.toString());
    }

    @Test
    void inAutoModeARunStoppedInsideThePoiRangeStaysStopped() {
        TestStart.withConfig("{\"isPoiStopwatchEnabled\": true}");
        Host.login();
        // Set after login and a tick, so the stands spawned next start the run with no key press.
        MonumentumConfig.isPoiStopwatchAutoRadiusEnabled = true;
        Host.tick(1);
        List<String> started = printedDuring(() -> {
            Host.spawnArmorStand("Difficulty : \u2726\u2726\u2727", 8.5, 65, 11.5);
            Host.spawnArmorStand("[[Sunken Ruins]]", 9.5, 65, 11.5);
            Host.tick(1);
        });
        assertTrue(started.contains("[chat] \\uE999 Stopwatch started for Sunken Ruins."), started.toString());

        List<String> after = printedDuring(() -> {
            Host.press(75);
            Host.tick(5);
        });
        // Reset before the asserts, so the flag is off even when one of them fails.
        MonumentumConfig.isPoiStopwatchAutoRadiusEnabled = false;
        assertTrue(after.stream().anyMatch(l -> l.startsWith("[chat] \\uE999 Stopwatch for Sunken Ruins stopped at ")), after.toString());
        assertFalse(after.stream().anyMatch(l -> l.contains("Stopwatch started")), after.toString());
    }
}
