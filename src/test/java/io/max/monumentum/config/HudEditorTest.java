/*
 * Drives the HUD position editor end to end. A key press and one tick open the editor, and a mouse
 * drag moves the bosses-timer box into the bottom-right corner. Closing the screen then stores the
 * new anchor and offsets both in MonumentumConfig and in the saved JSON file.
 */
package io.max.monumentum.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;

import java.io.IOException;
import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;
import standin.Host;

import org.junit.jupiter.api.Test;

class HudEditorTest {

    @Test
    void keyHOpensTheEditorWhereADragMovesAFeatureAndEscapeSaves() throws IOException {
        TestStart.withConfig("{\"isBossesFeatureEnabled\": true}");
        Host.login();

        Host.press(72);
        Host.tick(1);
        assertInstanceOf(PositionableFeaturesEditorScreen.class, Host.client().field_1755);
        assertTrue(Host.frame()[2].contains("text \"Bosses Timers\""));

        // The box starts at anchor (0.5, 0.5): (213, 120) on the 427x240 screen. Its top-left is
        // dragged to (427 - width - 10, 200), which snaps to anchor (1.0, 1.0).
        int width = Host.client().field_1772.method_1727("Bosses Timers") + 12;
        // The press lands 2 pixels inside the box's top-left corner at (213, 120), and the release
        // keeps that 2-pixel grip, so the top-left ends at (427 - width - 10, 200).
        Host.mouseDown(215, 122, 0);
        Host.moveMouse(427 - width - 10 + 2, 202);
        Host.mouseUp(0);
        Host.press(256);

        assertNull(Host.client().field_1755);
        assertEquals(1.0f, MonumentumConfig.bossesFeatureAnchorX);
        assertEquals(1.0f, MonumentumConfig.bossesFeatureAnchorY);
        // Offsets are measured from the snapped anchor: x = (427 - width - 10) - 427 = -width -
        // 10, and y = 200 - 240 = -40.
        assertEquals(-width - 10, MonumentumConfig.bossesFeatureXOffset);
        assertEquals(-40, MonumentumConfig.bossesFeatureYOffset);
        String saved = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("monumentum.json"));
        assertTrue(saved.contains("\"bossesFeatureXOffset\": " + (-width - 10)), saved);
    }
}
