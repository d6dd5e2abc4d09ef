/*
 * Checks that a middle click on a player in view sends a stats command, and with shift held a
 * details command, and that no "[pick block]" line is printed meanwhile.
 */
package io.max.monumentum.feature.players;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;

import java.util.List;

import standin.Host;
import standin.Launcher;

import org.junit.jupiter.api.Test;

class MiddleClickTest {

    @Test
    void aMiddleClickOnAPlayerAsksForTheirStats() {
        TestStart.withConfig("{\"isPlayerMiddleClickFeatureEnabled\": true}");
        Host.login();
        Host.spawnPlayer("Steve", 8.5, 65, 10.5);
        Host.lookAt(8.5, 66.5, 10.5);
        Host.tick(1);
        // Output printed before this mark is ignored, so only lines caused by the clicks are
        // checked.
        int mark = Launcher.output().size();

        Host.click(0, 0, 2);
        // 340 is GLFW's left-shift key code, so the second click runs with shift held.
        Host.hold(340);
        Host.tick(1);
        Host.click(0, 0, 2);
        Host.tick(1);

        assertEquals(List.of("ps Steve", "player details Steve"), Host.server().commands());
        assertFalse(Host.outputSince(mark).stream().anyMatch(l -> l.startsWith("[pick block]")));
    }
}
