/*
 * Checks the blood contract reminder: after Host.experience(60) and a game-mode change, a
 * translated warning appears in chat along with a sound.
 */
package io.max.monumentum.feature.contract;

import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;

import net.minecraft.class_1074;
import net.minecraft.class_1934;
import standin.Host;
import standin.Launcher;

import org.junit.jupiter.api.Test;

class BloodContractTest {

    @Test
    void leavingAdventureWithManyLevelsWarnsInChat() {
        TestStart.withConfig("{}");
        Host.login(class_1934.field_9216);
        Host.experience(60);
        Host.tick(100);
        // The mark is taken after 100 ticks in the first mode, so any line produced before the
        // switch is left out of the checks.
        int mark = Launcher.output().size();

        Host.gameMode(class_1934.field_9215);
        Host.tick(100);

        String warning = class_1074.method_4662("monumentum.feature.blood_contract_reminder.warning");
        assertTrue(Host.outputSince(mark).stream().anyMatch(l -> l.startsWith("[chat] \\uE999 " + warning)), Host.outputSince(mark).toString());
        assertTrue(Host.outputSince(mark).stream().anyMatch(l -> l.startsWith("[sound]")));
    }
}
