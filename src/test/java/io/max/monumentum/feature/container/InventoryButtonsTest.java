/*
 * Checks the buttons the mod adds around the player inventory. Each click sends one server
 * command, and a right click on the charms button sends a different command than a left click.
 * Hovering a button draws a brightened icon and a two-line tooltip.
 */
package io.max.monumentum.feature.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;

import java.util.List;

import net.minecraft.class_490;
import standin.DrawLog;
import standin.Host;

import org.junit.jupiter.api.Test;

class InventoryButtonsTest {

    @Test
    void theInventoryGetsFourButtonsThatSendTheirCommands() {
        TestStart.withConfig("{}");
        Host.login();

        Host.press(69);
        Host.tick(1);
        assertInstanceOf(class_490.class, Host.client().field_1755);
        // The inventory's left and top are (125, 37) on the 427x240 screen.
        Host.click(130, 32, 0);
        Host.click(142, 32, 0);
        // The same point sends vc on a left click and vzc on a right click.
        Host.click(193, 52, 0);
        Host.click(193, 52, 1);
        Host.click(194, 64, 0);
        // Commands are compared as an ordered list, so each click must send exactly one.
        assertEquals(List.of("player status dailies", "player status dungeons", "vc", "vzc", "playerstats Player"),
                Host.server().commands());

        Host.moveMouse(193, 52);
        DrawLog screen = Host.frame()[2];
        // Hovered at (193, 52), the 10x10 icon is drawn at (188, 47) with a brightness factor of
        // 1.40, and the tooltip sits at the mouse plus (2, 1).
        assertTrue(screen.contains("texture monumentum:textures/gui//inventory/charms.png at (188, 47) size 10x10 brightened x1.40"), screen.toString());
        assertFalse(screen.contains("MISSING"), screen.toString());
        assertTrue(screen.contains("tooltip at (195, 53): \"Charms\" \"\uE504 Zenith Charms\""), screen.toString());
    }
}
