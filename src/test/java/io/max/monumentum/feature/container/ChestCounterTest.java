/*
 * Checks ChestLootingService's chest count. Opening the same chest twice counts it once, and a
 * broken chest is counted only after it has stayed gone for 20 ticks.
 */
package io.max.monumentum.feature.container;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.max.monumentum.TestStart;
import io.max.monumentum.service.ChestLootingService;

import net.minecraft.class_2338;
import standin.Host;

import org.junit.jupiter.api.Test;

class ChestCounterTest {

    @Test
    void aChestCountsOnceWhenOpenedAndWhenBrokenAndStillGone() {
        TestStart.withConfig("{}");
        Host.login();
        ChestLootingService.setCare(true);
        class_2338 opened = new class_2338(8, 65, 10);
        class_2338 broken = new class_2338(10, 65, 8);
        Host.setBlock(opened, "minecraft:chest");
        Host.setBlock(broken, "minecraft:chest");

        // Two open-and-close rounds on the same position, so the count of 1 below shows that a
        // repeat opening isn't counted again.
        for (int i = 0; i < 2; i++) {
            Host.lookAt(8.5, 65.5, 10.0);
            Host.click(0, 0, 1);
            Host.tick(1);
            Host.press(256);
        }
        assertEquals(1, ChestLootingService.getChestCount());

        Host.breakBlock(broken);
        // For 19 ticks after the break the count doesn't change; the 20th tick adds the broken
        // chest.
        Host.tick(19);
        assertEquals(1, ChestLootingService.getChestCount());
        Host.tick(1);
        assertEquals(2, ChestLootingService.getChestCount());
    }
}
