/*
 * Puts eight items in hotbar slots 0 to 7 and checks the overlay text the item decorations draw on
 * each: lore counts on shulker boxes and tipped arrows, a row of glyphs for fish quality, nothing
 * for a charm power of 0, and item cooldowns shown in seconds or minutes.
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

class ItemOverlayRulesTest {

    /**
     * Builds a stack whose only lore line is the given text, stored as a JSON text component.
     */
    private static class_1799 lore(String id, String line) {
        return class_1799.standin$of(id, 1, "{display:{Lore:['{\"text\":\"" + line + "\"}']}}");
    }

    @Test
    void numbersStarsAndCooldownsFollowTheirRules() {
        TestStart.withConfig("{\"isItemDecorationsServiceEnabled\": true, \"showItemOverlayInformationForQuiver\": true}");
        Host.login();
        Host.give(0, lore("minecraft:shulker_box", "12/27 shares"));
        Host.give(1, lore("minecraft:shulker_box", "5/64 shares"));
        Host.give(2, lore("minecraft:tipped_arrow", "Contains 37 arrows"));
        Host.give(3, lore("minecraft:tipped_arrow", "Contains 6 arrows"));
        Host.give(4, class_1799.standin$of("minecraft:cod", 1, "{Monumenta:{FishQuality:14}}"));
        Host.give(5, class_1799.standin$of("minecraft:stone", 1, "{Monumenta:{CharmPower:0}}"));
        Host.give(6, class_1799.standin$of("minecraft:ender_pearl", 1, null));
        Host.give(7, class_1799.standin$of("minecraft:snowball", 1, null));
        Host.cooldown(class_7923.field_41178.method_10223(new class_2960("minecraft:ender_pearl")), 100);
        Host.cooldown(class_7923.field_41178.method_10223(new class_2960("minecraft:snowball")), 2400);

        DrawLog hud = TestStart.hud();
        assertTrue(hud.contains("text \"12\""), hud.toString());
        // Of the two shulker boxes only the "12/27" one gets a number; the "5/64" one draws no
        // "5".
        assertFalse(hud.contains("text \"5\""), hud.toString());
        // The 37-arrow quiver is drawn in #00FFF6C0 and the 6-arrow one in #00DB1A1A, so the color
        // depends on the count.
        assertTrue(hud.contains("text \"37\"") && hud.contains("#00FFF6C0"), hud.toString());
        assertTrue(hud.lines().stream().anyMatch(l -> l.startsWith("text \"6\"") && l.contains("#00DB1A1A")), hud.toString());
        assertTrue(hud.contains("text \"" + "\uE500".repeat(10) + "\""), hud.toString());
        // Fish quality 14 draws ten copies of one glyph in a single line, and no glyph is drawn at
        // x 225 for the charm power of 0.
        assertFalse(hud.lines().stream().anyMatch(l -> l.contains("\uE500") && l.contains("at (225,")), hud.toString());
        // A 100-tick cooldown reads 5s in red (100 / 20), and 2400 ticks reads 2m (120 seconds).
        assertTrue(hud.lines().stream().anyMatch(l -> l.startsWith("text \"5s\"") && l.contains("#00DB1A1A")), hud.toString());
        assertTrue(hud.contains("text \"2m\""), hud.toString());
    }
}
