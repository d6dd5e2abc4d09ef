/*
 * Uses the shared tab list to check the effects HUD: raw effect lines first, then the default
 * filter rules, then custom rules put in MonumentumConfig.effectsFilterRules.
 */
package io.max.monumentum.feature.tablist;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;
import io.max.monumentum.config.MonumentumConfig;

import standin.DrawLog;
import standin.Host;

import org.junit.jupiter.api.Test;

class EffectsTest {

    @Test
    void effectsShowTheTabListEffectsThroughTheFilterRules() {
        TestStart.withConfig("{\"isEffectsEnabled\": true}");
        TablistTest.tabList();
        // The custom tab list stays hidden: its switch is off, so the vanilla list shows.
        Host.hold(258);
        // Tab, GLFW key 258, is held here, so this HUD is the one drawn with the player list open.
        DrawLog hud = TestStart.hud();
        assertFalse(hud.contains("Next day in "), hud.toString());
        Host.release(258);

        hud = TestStart.hud();
        assertTrue(hud.contains("\"-100% Healing Received 0:45\""), hud.toString());
        assertTrue(hud.contains("\"Speed 1:30\""), hud.toString());
        // With the filter on, the default rules show Dark Pact 0:45 and hide Speed 1:30.
        MonumentumConfig.isEffectsFilterEnabled = true;
        hud = TestStart.hud();
        assertTrue(hud.contains("\"Dark Pact 0:45\""), hud.toString());
        assertFalse(hud.contains("Speed 1:30"), hud.toString());

        // "$$" takes the timer of the second line; "&" codes become section signs.
        MonumentumConfig.effectsFilterRules = java.util.List.of(
                "\"-100% Healing Received $\"&&\"+75% Melee Damage Dealt $\"=\"&8\u2620 Dark Pact&7 $$\"", "\"Speed $\"");
        hud = TestStart.hud();
        // The first rule turns the two 0:45 lines into one coloured Dark Pact line; the "Speed $"
        // rule keeps Speed 1:30 on screen.
        assertTrue(hud.contains("text \"\u00a78\u2620 Dark Pact\u00a77 0:45\""), hud.toString());
        assertTrue(hud.contains("text \"Speed 1:30\""), hud.toString());
    }
}
