package io.max.monumentum.feature.tablist;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;
import io.max.monumentum.config.MonumentumConfig;

import standin.DrawLog;

import org.junit.jupiter.api.Test;

class EffectsTest {

    @Test
    void effectsShowTheTabListEffectsThroughTheFilterRules() {
        TestStart.withConfig("{\"isMonumentumTablistEnabled\": true, \"isEffectsEnabled\": true}");
        TablistTest.tabList();

        DrawLog hud = TestStart.hud();
        assertTrue(hud.contains("\"-100% Healing Received 0:45\""), hud.toString());
        assertTrue(hud.contains("\"Speed 1:30\""), hud.toString());
        MonumentumConfig.isEffectsFilterEnabled = true;
        hud = TestStart.hud();
        assertTrue(hud.contains("\"Dark Pact 0:45\""), hud.toString());
        assertFalse(hud.contains("Speed 1:30"), hud.toString());
    }
}
