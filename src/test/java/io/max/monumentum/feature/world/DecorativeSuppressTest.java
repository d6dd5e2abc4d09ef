/*
 * Spawns an item frame, an armour stand, a text display, a zombie and a chest near the player,
 * then reads the world frame to check which are drawn under the game mode and shard set at login.
 */
package io.max.monumentum.feature.world;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;

import net.minecraft.class_1308;
import net.minecraft.class_1533;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_8113;
import standin.DrawLog;
import standin.Host;

import org.junit.jupiter.api.Test;

class DecorativeSuppressTest {

    @Test
    void inAdventureDecorativeEntitiesAndBlockEntitiesAreNotDrawn() {
        TestStart.withConfig("{\"isAdventureModeBlockEntityRenderSuppressEnabled\": true}");
        // Logs in with a game mode passed to Host and sets the isles shard; under these only the
        // zombie may be drawn.
        Host.login(class_1934.field_9216);
        Host.header("Shard: <isles>");
        Host.spawn(new class_1533(Host.client().field_1687), 8.5, 65, 12.5);
        Host.spawnArmorStand("Stand", 7.5, 65, 12.5);
        // The display's text "Sign text" is what the assert below looks for to tell it is hidden.
        Host.spawn(new class_8113.class_8123(Host.client().field_1687, class_2561.method_43470("Sign text")), 6.5, 65, 12.5);
        Host.spawn(new class_1308(Host.client().field_1687, "Zombie"), 5.5, 65, 12.5);
        Host.setBlock(new class_2338(9, 65, 12), "minecraft:chest");

        DrawLog world = Host.frame()[0];
        assertTrue(world.contains("entity Zombie"), world.toString());
        // Fails if any one of the three decorative names appears in the log.
        assertFalse(world.contains("Item Frame") || world.contains("Stand") || world.contains("Sign text"), world.toString());
        assertFalse(world.contains("block entity"), world.toString());

        // Once the game mode changes, the chest is drawn again.
        Host.gameMode(class_1934.field_9215);
        assertTrue(Host.frame()[0].contains("block entity minecraft:chest"));

        // In plots every block entity but signs is hidden, in any game mode.
        Host.login();
        Host.header("Shard: <plots>");
        Host.setBlock(new class_2338(9, 65, 12), "minecraft:chest");
        // In plots the sign stays drawn, while the chest at the same spot as before is hidden.
        Host.setBlock(new class_2338(7, 65, 12), "minecraft:oak_sign");
        world = Host.frame()[0];
        assertFalse(world.contains("block entity minecraft:chest"), world.toString());
        assertTrue(world.contains("block entity minecraft:oak_sign"), world.toString());
    }
}
