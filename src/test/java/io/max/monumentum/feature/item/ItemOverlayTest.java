/*
 * Puts five items in slots 0 to 4 through Host, each expected to get a different decoration, then
 * reads the HUD draw log once. It checks one drawn line per item: a tinted rarity texture from a
 * lore line, a glyph row from charm power, a count for a shulker box, a cooldown number, and a
 * case texture picked from a player-set box name.
 */
package io.max.monumentum.feature.item;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import standin.DrawLog;
import standin.Host;

import org.junit.jupiter.api.Test;

class ItemOverlayTest {

    @Test
    void itemsInSlotsGetTheirOverlays() {
        TestStart.withConfig("{\"isItemDecorationsServiceEnabled\": true}");
        Host.login();
        Host.give(0, class_1799.standin$of("minecraft:stone", 1, "{display:{Lore:['{\"text\":\"King\\'s Valley : Legendary\"}']}}"));
        Host.give(1, class_1799.standin$of("minecraft:stone", 1, "{Monumenta:{CharmPower:3}}"));
        // The box holds 3 stone and 1 dirt, so its overlay shows the sum 4, while its own stack
        // count 2 must not appear as text.
        Host.give(2, class_1799.standin$of("minecraft:shulker_box", 2, "{display:{Name:'{\"text\":\"Worldshaper\\'s Loom\"}'},"
                + "BlockEntityTag:{Items:[{id:\"minecraft:stone\",Count:3b},{id:\"minecraft:dirt\",Count:1b}]}}"));
        Host.give(3, class_1799.standin$of("minecraft:ender_pearl", 1, null));
        // The 20 given here as the ender pearl's cooldown comes back as the number in the cooldown
        // text checked below.
        Host.cooldown(class_7923.field_41178.method_10223(new class_2960("minecraft:ender_pearl")), 20);
        Host.give(4, class_1799.standin$of("minecraft:shulker_box", 1, "{Monumenta:{PlayerModified:{PlayerCustomName:\"R1 Gear\"}}}"));

        DrawLog hud = TestStart.hud();
        assertTrue(hud.contains("texture monumentum:textures/gui/rarity.png at (125, 221) size 16x16 tint #FFE49B20"), hud.toString());
        // Charm power 3 gives three copies of the same glyph.
        assertTrue(hud.contains("text \"\uE500\uE500\uE500\""), hud.toString());
        assertTrue(hud.contains("text \"4\""), hud.toString());
        assertFalse(hud.contains("text \"2\""), hud.toString());
        assertTrue(hud.contains("text \"20\u03c4\""), hud.toString());
        assertFalse(hud.contains("MISSING"), hud.toString());
        assertTrue(hud.contains("texture monumentum:textures/gui//inventory/equipment_case/r1.png at (212, 221) size 10x10"), hud.toString());
    }
}
