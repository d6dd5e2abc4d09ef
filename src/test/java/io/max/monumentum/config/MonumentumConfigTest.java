/*
 * Checks how MonumentumConfig.load reads monumentum.json. Known keys are applied by type:
 * booleans, enum names, floats, and colors as #AARRGGBB. An unknown key or a bad enum name doesn't
 * stop the load, but a malformed file makes it throw. Debug logging follows the isDebug field at
 * the moment of each call.
 */
package io.max.monumentum.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.Monumentum;
import io.max.monumentum.TestStart;
import io.max.monumentum.feature.helper.clas.AbilityRenderMode;
import io.max.monumentum.feature.tablist.TablistStyle;

import java.awt.Color;
import java.io.IOException;
import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class MonumentumConfigTest {

    @Test
    void theStartLoadsTheSettingsItKnowsAndDebugLogsFollowIsDebug() {
        TestStart.withConfig("{\"isDebug\": true, \"tablistStyle\": \"FANCY\", \"poiStopwatchTextColor\": \"#80FF0000\","
                + " \"abilityRenderMode\": \"NOPE\", \"unknownKey\": 1, \"bossesFeatureAnchorX\": 0.25}");

        assertTrue(MonumentumConfig.isDebug);
        assertEquals(TablistStyle.FANCY, MonumentumConfig.tablistStyle);
        // In "#80FF0000" the first byte is alpha, so the color is red 0xFF with alpha 0x80.
        assertEquals(new Color(0xFF, 0, 0, 0x80), MonumentumConfig.poiStopwatchTextColor);
        // NOPE names no AbilityRenderMode, so the field is left at
        // ALL_ABILITIES_HIDE_COOLDOWN_ICONS instead of failing the load.
        assertEquals(AbilityRenderMode.ALL_ABILITIES_HIDE_COOLDOWN_ICONS, MonumentumConfig.abilityRenderMode);
        assertEquals(0.25f, MonumentumConfig.bossesFeatureAnchorX);
        // Only the X anchor was given, so Y keeps the value it has without the key, 0.5.
        assertEquals(0.5f, MonumentumConfig.bossesFeatureAnchorY);
        assertTrue(TestStart.logged(() -> Monumentum.debugLog("x")).contains("[Monumentum] [DEBUG] x"));
        // debugLog reads the static field on each call, so clearing it silences the next call
        // without a reload.
        MonumentumConfig.isDebug = false;
        assertFalse(TestStart.logged(() -> Monumentum.debugLog("x")).contains("x"));
    }

    @Test
    void malformedFileFailsTheLoad() throws IOException {
        // The config directory may not exist yet, so it is created before the one-character file
        // is written.
        Files.createDirectories(FabricLoader.getInstance().getConfigDir());
        Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("monumentum.json"), "{");

        // A lone brace isn't valid JSON, and load reports it as a RuntimeException.
        assertThrows(RuntimeException.class, MonumentumConfig::load);
    }
}
