/*
 * Checks that the boss segments of the footer set by TablistTest.tabList are drawn on the HUD,
 * that the "Total players" segment is not, and that a blank footer removes them.
 */
package io.max.monumentum.feature.tablist;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;

import standin.DrawLog;
import standin.Host;

import org.junit.jupiter.api.Test;

class BossTimersTest {

    @Test
    void bossTimersShowTheFooterSegmentsUntilTheFooterIsBlank() {
        TestStart.withConfig("{\"isBossesFeatureEnabled\": true}");
        TablistTest.tabList();

        DrawLog hud = TestStart.hud();
        assertTrue(hud.contains("\"Kaul 12m\""), hud.toString());
        assertTrue(hud.contains("\"Hekawt Ready\""), hud.toString());
        assertFalse(hud.contains("Total players"), hud.toString());
        // A footer of one space counts as blank, so Kaul is gone from the next HUD.
        Host.footer(" ");
        assertFalse(TestStart.hud().contains("Kaul"));
    }
}
