/*
 * Feeds Monumenta client-channel JSON packets to AbilityService and checks the abilities circle
 * and lifeline hearts the HUD draws from them. start enables both features, logs in, and sends one
 * ClassUpdatePacket with three Scout abilities. Later AbilityUpdatePacket and PlayerStatusPacket
 * payloads change one ability's cooldown or the silence flag, and a disconnect clears the list. In
 * the zenith shard the class can also come from a tree message in chat.
 */
package io.max.monumentum.feature.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;
import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.helper.clas.AbilityRenderMode;
import io.max.monumentum.service.monumenta.classinfo.AbilityService;
import io.max.monumentum.service.monumenta.classinfo.MonumentaClass;
import io.max.monumentum.service.monumenta.classinfo.MonumentaClassProviderService;

import standin.DrawLog;
import standin.Host;

import org.junit.jupiter.api.Test;

class AbilitiesTest {

    /**
     * All three abilities start ready: Gale Shot with 1 of 3 charges, Sage's Insight with no
     * cooldown and no charges, and Escape Death with an 1800-tick cooldown and no charges.
     */
    private static final String CLASS_UPDATE = "{\"_type\":\"ClassUpdatePacket\",\"abilities\":["
            + "{\"name\":\"Gale Shot\",\"className\":\"Scout\",\"remainingCooldown\":0,\"initialCooldown\":200,\"remainingCharges\":1,\"maxCharges\":3},"
            + "{\"name\":\"Sage's Insight\",\"className\":\"Scout\",\"remainingCooldown\":0,\"initialCooldown\":0,\"remainingCharges\":0,\"maxCharges\":0},"
            + "{\"name\":\"Escape Death\",\"className\":\"Scout\",\"remainingCooldown\":0,\"initialCooldown\":1800,\"remainingCharges\":0,\"maxCharges\":0}]}";

    private static void start() {
        TestStart.withConfig("{\"isAbilitiesCircleEnabled\": true, \"isLifelineHeartsIconsHelperFeatureEnabled\": true}");
        Host.login();
        Host.payload("monumenta:client_channel_v1", CLASS_UPDATE);
    }

    @Test
    void theServersPacketsFeedTheAbilitiesCircleUntilDisconnect() {
        start();
        DrawLog hud = TestStart.hud();
        int galeWidth = Host.client().field_1772.method_1727("G \u00a77(1/3)");
        // Gale Shot's label is centered on x 213, half the 427-pixel width, so its left edge is
        // 213 - galeWidth / 2, at y 76.
        assertTrue(hud.contains("text \"G \u00a77(1/3)\" at (" + (213 - galeWidth / 2) + ", 76)"), hud.toString());
        assertTrue(hud.contains("text \"Insight\""), hud.toString());

        Host.payload("monumenta:client_channel_v1", "{\"_type\":\"AbilityUpdatePacket\",\"name\":\"Gale Shot\",\"remainingCooldown\":35,\"remainingCharges\":1}");
        // Ten ticks bring the 35-tick cooldown to 25, which the label shows as 2 in red: 25 ticks
        // is 1.25 seconds at 20 ticks a second, rounded up.
        Host.tick(10);
        assertEquals(25, AbilityService.INSTANCE.getAbilities().get(0).remainingCooldown());
        assertTrue(TestStart.hud().contains("text \"G \u00a7c2\u00a7r \u00a77(1/3)\""));
        Host.payload("monumenta:client_channel_v1", "{\"_type\":\"PlayerStatusPacket\",\"silenceDuration\":100}");
        assertTrue(AbilityService.INSTANCE.isSilenced());

        Host.disconnect();
        // The disconnect empties the ability list that the packets filled.
        assertTrue(AbilityService.INSTANCE.getAbilities().isEmpty());
    }

    @Test
    void aStaticCooldownLayoutKeepsTheReadyAbilitiesPlacesEmpty() {
        start();
        // The mode is switched after start, so the packet below is drawn with the static cooldown
        // layout.
        MonumentumConfig.abilityRenderMode = AbilityRenderMode.ONLY_COOLDOWNS_STATIC;
        Host.payload("monumenta:client_channel_v1", "{\"_type\":\"AbilityUpdatePacket\",\"name\":\"Gale Shot\",\"remainingCooldown\":35,\"remainingCharges\":0}");

        DrawLog hud = TestStart.hud();
        // The config field is static and shared, so it is restored right after the frame is drawn,
        // before the asserts can fail and leave it changed.
        MonumentumConfig.abilityRenderMode = AbilityRenderMode.ALL_ABILITIES_HIDE_COOLDOWN_ICONS;
        assertTrue(hud.contains("text \"G \u00a7c2\u00a7r \u00a77(0/3)\""), hud.toString());
        // In this layout a ready ability keeps its place as a single-space label, while Sage's
        // Insight isn't drawn at all.
        assertTrue(hud.contains("text \" \""), hud.toString());
        assertTrue(!hud.contains("Insight"), hud.toString());
    }

    @Test
    void aReadyLifelineAbilityMarksTheHeartsItWouldSave() {
        start();

        DrawLog hud = TestStart.hud();
        // The ready lifeline ability marks four hearts 8 pixels apart from x 123 (123, 131, 139,
        // 147) at y 202; nothing may be drawn at 155.
        for (int heart = 0; heart < 4; heart++) {
            assertTrue(hud.contains("text \"\uE410\" at (" + (123 + heart * 8) + ", 202)"), hud.toString());
        }
        assertTrue(!hud.contains("at (155, 202)") && !hud.contains("MISSING"), hud.toString());
    }

    @Test
    void inZenithTheClassComesFromTheTreeMessage() {
        start();
        Host.header("Shard: <zenith>");

        // With the shard header set to zenith, the tree message decides the current class.
        Host.chat("[Zenith Party] You have selected the Dawnbringer tree!");

        assertEquals(MonumentaClass.DAWNBRINGER, MonumentaClassProviderService.getCurrentClass());
    }
}
