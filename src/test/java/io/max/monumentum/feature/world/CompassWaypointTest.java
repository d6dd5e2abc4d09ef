/*
 * Puts a lodestone compass in slot 5, looks at its target and checks the HUD for a waypoint sprite
 * with its distance. It then checks that looking away hides the sprite and that a far target is
 * shown in kilometres.
 */
package io.max.monumentum.feature.world;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;

import net.minecraft.class_1799;
import standin.DrawLog;
import standin.Host;

import org.junit.jupiter.api.Test;

class CompassWaypointTest {

    @Test
    void aCompassTargetInViewGetsTheWaypointAndItsDistance() {
        TestStart.withConfig("{}");
        Host.login();
        Host.give(5, class_1799.standin$of("minecraft:compass", 1, "{LodestonePos:{X:100,Y:70,Z:100}}"));
        Host.lookAt(100.5, 70.5, 100.5);
        Host.tick(5);

        DrawLog hud = Host.frame()[1];
        assertTrue(hud.contains("sprite monumentum:waypoint at (206, 112) size 16x16"), hud.toString());
        assertTrue(hud.contains("text \"129m\""), hud.toString());
        assertFalse(hud.contains("MISSING"), hud.toString());

        Host.lookAt(-100, 65, -100);
        assertFalse(Host.frame()[1].contains("waypoint"));
        Host.give(5, class_1799.standin$of("minecraft:compass", 1, "{LodestonePos:{X:1200,Y:70,Z:8}}"));
        Host.lookAt(1200.5, 70.5, 8.5);
        Host.tick(5);
        // This target is over a thousand blocks away, so the label reads "1.2km" instead of
        // metres.
        assertTrue(Host.frame()[1].contains("text \"1.2km\""));
    }
}
