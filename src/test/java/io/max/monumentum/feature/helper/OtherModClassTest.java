/*
 * With the Unofficial Monumenta Mod registered, abilities added to that mod's handler set the
 * current class and fill AbilityService. The alchemist rocket-jump helper turns action-bar lines
 * into an ON or OFF HUD label and keeps them off the overlay.
 */
package io.max.monumentum.feature.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;
import io.max.monumentum.service.monumenta.classinfo.AbilityService;
import io.max.monumentum.service.monumenta.classinfo.MonumentaClass;
import io.max.monumentum.service.monumenta.classinfo.MonumentaClassProviderService;

import ch.njol.unofficialmonumentamod.UnofficialMonumentaModClient;
import standin.Host;
import standin.Launcher;

import org.junit.jupiter.api.Test;

class OtherModClassTest {

    @Test
    void theOtherModsAbilitiesGiveTheClassAndTheRocketJumpStatus() {
        // The other mod is registered before withConfig starts the client, so it is already
        // present at start.
        Launcher.addMod("unofficial-monumenta-mod", "Unofficial Monumenta Mod");
        TestStart.withConfig("{\"isAlchemistRocketJumpStatusHelperEnabled\": true}");
        Host.login();
        UnofficialMonumentaModClient.AbilityInfo ability = new UnofficialMonumentaModClient.AbilityInfo();
        ability.className = "Alchemist";
        ability.name = "Brutal Alchemy";
        ability.initialCooldown = 200;
        ability.remainingCooldown = 40;
        UnofficialMonumentaModClient.abilityHandler.abilityData.add(ability);

        // One tick picks up the other mod's ability data: the class follows className, and the
        // remaining cooldown of 40 comes through unchanged.
        Host.tick(1);
        assertEquals(MonumentaClass.ALCHEMIST, MonumentaClassProviderService.getCurrentClass());
        assertEquals(40, AbilityService.INSTANCE.getAbilities().get(0).remainingCooldown());

        Host.actionBar("Rocket Jump enabled");
        // The rocket-jump line is claimed, so the overlay stays empty while the HUD label changes.
        assertNull(Host.client().field_1705.standin$overlayMessage());
        assertTrue(TestStart.hud().contains("text \"ON\""));
        Host.actionBar("Rocket Jump disabled");
        assertTrue(TestStart.hud().contains("text \"OFF\""));
    }
}
