/*
 * Spawns a damaged player near the client, checks the world frame for a coloured glow outline and
 * the HUD frame for a health text, then turns on the cleric-and-dawn-only flag and checks that
 * both are gone.
 */
package io.max.monumentum.feature.players;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;
import io.max.monumentum.config.MonumentumConfig;

import net.minecraft.class_745;
import standin.DrawLog;
import standin.Host;

import org.junit.jupiter.api.Test;

class VitalsTest {

    @Test
    void playersNearbyShowTheirVitalsAndGlowInTheirHealthBandsColour() {
        TestStart.withConfig("{\"isPlayersVitalsEnabled\": true, \"isPlayersVitalsTextEnabled\": true, \"isPlayersVitalsGlowModeEnabled\": true}");
        Host.login();
        class_745 bob = Host.spawnPlayer("Bob", 8.5, 65, 12.5);
        // With 14 health, 20 maximum and 4 extra, the text reads "14+4/20" and the outline colour
        // is #FFFF00.
        bob.standin$setHealth(14, 20, 4);

        Host.tick(1);
        DrawLog[] frame = Host.frame();
        assertTrue(frame[0].contains("entity Bob at (8.50, 65.00, 12.50) glowing outline #FFFF00"), frame[0].toString());
        assertTrue(frame[1].contains("text \"14+4/20\""), frame[1].toString());

        MonumentumConfig.isShouldShowPlayerVitalsOnlyPlayingClericAndDawn = true;
        Host.tick(1);
        frame = Host.frame();
        assertFalse(frame[0].contains("glowing"), frame[0].toString());
        assertFalse(frame[1].contains("14+4/20"), frame[1].toString());
    }
}
