/*
 * Tests the search box added to container screens. In an Ender Chest, typed text dims each slot
 * whose item doesn't match, and a shulker box can match through its contents. While the box has
 * focus, screen keys go to the box. A second test binds the item-log key: it prints the hovered
 * item's NBT, or a null notice for an item without tags, and posts a chat line and a sound.
 */
package io.max.monumentum.feature.container;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;

import net.minecraft.class_1799;
import net.minecraft.class_476;
import standin.DrawLog;
import standin.Host;
import standin.Launcher;

import org.junit.jupiter.api.Test;

class EnderChestSearchTest {

    @Test
    void typedTextDimsEverySlotWhoseItemDoesNotMatch() {
        TestStart.withConfig("{\"isEnderChestSearchFeatureEnabled\": true}");
        Host.login();
        // The shulker box holds an iron pickaxe in its block-entity items, so "pick" matches it
        // only through its contents.
        Host.server().openContainer("Ender Chest", 3,
                class_1799.standin$of("minecraft:diamond_pickaxe", 1, null),
                class_1799.standin$of("minecraft:shulker_box", 1, "{BlockEntityTag:{Items:[{id:\"minecraft:iron_pickaxe\",Count:1b}]}}"),
                class_1799.standin$of("minecraft:dirt", 1, null));
        // The box is at (left + 10 + title width, top + 5): left 125, top 36 for three rows.
        int boxX = 125 + 10 + Host.client().field_1772.method_1727("Ender Chest");

        // The click lands inside the box: x 5 pixels past its left edge and y 45, within its
        // 10-pixel height starting at 41.
        Host.click(boxX + 5, 45, 0);
        Host.type("pick");
        // Pressing 69 while the box has focus must leave the container screen open, as the
        // class_476 check below shows.
        Host.press(69);
        DrawLog screen = Host.frame()[2];
        assertInstanceOf(class_476.class, Host.client().field_1755);
        // Slots start at x 133 (left 125 plus 8) and are 18 pixels apart. The pickaxe at 133 and
        // the shulker box at 151 match, and dirt at 169 gets the #88000000 fill.
        assertFalse(screen.contains("fill (133, 54) to (149, 70) #88000000"), screen.toString());
        assertFalse(screen.contains("fill (151, 54) to (167, 70) #88000000"), screen.toString());
        assertTrue(screen.contains("fill (169, 54) to (185, 70) #88000000"), screen.toString());
        assertTrue(screen.contains("sprite monumentum:slot") && !screen.contains("MISSING"), screen.toString());
        // The typed text is drawn over the box's sprite, not under it.
        assertTrue(screen.lines().indexOf("sprite monumentum:slot at (197, 41) size 97x10")
                < screen.lines().lastIndexOf("text \"pick_\" at (201, 42) #00FFFFFF shadow"), screen.toString());
        // The first 256 press only leaves the search box and keeps the container open; the second
        // closes the screen.
        Host.press(256);
        assertInstanceOf(class_476.class, Host.client().field_1755);
        Host.press(256);
        assertTrue(Host.client().field_1755 == null);
    }

    @Test
    void theItemTagsKeyLogsTheHoveredItemsTags() {
        TestStart.withConfig("{\"isEnderChestSearchFeatureEnabled\": true}");
        Host.login();
        // Binds the item-log mapping to key 76 so the presses below reach it.
        io.max.monumentum.util.Keybinds.itemDebugLog.mapping().method_1422(76);
        Host.server().openContainer("Chest", 3, class_1799.standin$of("minecraft:stone", 1, "{display:{Name:'\"Rock\"'}}"),
                class_1799.standin$of("minecraft:dirt", 1, null));
        // outputSince(mark) skips every output line recorded before this point.
        int mark = Launcher.output().size();

        // A frame is drawn after each mouse move and before the key press, which then reads the
        // item under the mouse: the stone at x 141, then the dirt at x 159.
        Host.moveMouse(141, 62);
        Host.frame();
        String logged = TestStart.logged(() -> Host.press(76));
        Host.moveMouse(159, 62);
        Host.frame();
        String unlogged = TestStart.logged(() -> Host.press(76));

        // The stone's NBT is printed as it is, while the dirt has none, which gives the null
        // message.
        assertTrue(logged.contains("[Monumentum] {display:{Name:'\"Rock\"'}}"), logged);
        assertTrue(unlogged.contains("Hovered item tag(s) are null!"), unlogged);
        assertTrue(Host.outputSince(mark).stream().anyMatch(l -> l.equals("[chat] \\uE999 Logged tags for the hovered item.")), Host.outputSince(mark).toString());
        assertTrue(Host.outputSince(mark).stream().anyMatch(l -> l.startsWith("[sound]")));
    }
}
