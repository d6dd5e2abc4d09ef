/*
 * Removes a name from a team it is not on and checks that the connection handler survives and a
 * filled-in warning is logged. It then checks that with the fix flag off the same removal drops
 * the handler.
 */
package io.max.monumentum.feature.world;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;
import io.max.monumentum.config.MonumentumConfig;

import standin.Host;

import org.junit.jupiter.api.Test;

class TeamFixTest {

    @Test
    void removingSomeoneFromATeamTheyAreNotOnNoLongerDisconnects() {
        TestStart.withConfig("{\"isDebug\": true}");
        Host.login();

        String log = TestStart.logged(() -> Host.removeFromTeam("BEDWARS_AQUA", "Alice"));
        assertNotNull(Host.handler());
        assertTrue(log.contains("Cannot remove from team 'BEDWARS_AQUA'"), log);
        // No "{}" may remain, so the message's placeholders were filled in.
        assertFalse(log.contains("{}"), log);

        MonumentumConfig.isCannotRemoveFromTeamFixEnabled = false;
        Host.removeFromTeam("BEDWARS_AQUA", "Alice");
        assertNull(Host.handler());
    }
}
