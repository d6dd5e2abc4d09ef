/*
 * With isDebug on, the HUD drawn twenty ticks after login must hold text lines for the dimension,
 * the biome, both class readings and the server address.
 */
package io.max.monumentum.feature.developer;

import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;

import java.util.List;

import standin.DrawLog;
import standin.Host;

import org.junit.jupiter.api.Test;

class DebugHudTest {

    @Test
    void theDebugHudShowsWhereThePlayerIs() {
        TestStart.withConfig("{\"isDebug\": true}");
        Host.login();

        Host.tick(20);

        DrawLog hud = TestStart.hud();
        for (String line : List.of("Dim: overworld", "Biome: plains", "Class: Unknown", "P-Class: Unknown", "Addr: /127.0.0.1")) {
            // Each line is matched as a substring of a text draw, so position and color details
            // after the quoted string don't matter.
            assertTrue(hud.contains("text \"" + line + "\""), hud.toString());
        }
    }
}
