/*
 * Dresses a zombie and a player in the same iron armour, then reads the world frame to check that
 * with armour hiding on the zombie keeps only its helmet and loses its held sword, while the
 * player keeps all armour.
 */
package io.max.monumentum.feature.world;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;

import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_745;
import standin.DrawLog;
import standin.Host;

import org.junit.jupiter.api.Test;

class ArmorSuppressTest {

    /**
     * Fills four equipment slots with iron helmet, chestplate, leggings and boots; both entities
     * get the same set, so only the entity type differs.
     */
    private static void equip(net.minecraft.class_1309 entity) {
        entity.method_5673(class_1304.field_6169, class_1799.standin$of("minecraft:iron_helmet", 1, null));
        entity.method_5673(class_1304.field_6174, class_1799.standin$of("minecraft:iron_chestplate", 1, null));
        entity.method_5673(class_1304.field_6172, class_1799.standin$of("minecraft:iron_leggings", 1, null));
        entity.method_5673(class_1304.field_6166, class_1799.standin$of("minecraft:iron_boots", 1, null));
    }

    @Test
    void mobsLoseTheirArmourButTheHeadAndTheirHeldItems() {
        TestStart.withConfig("{\"isEntityHideArmorFeatureEnabled\": true}");
        Host.login();
        class_1308 zombie = Host.spawn(new class_1308(Host.client().field_1687, "Zombie"), 8.5, 65, 12.5);
        equip(zombie);
        // Only the zombie gets the sword, and the assert below expects it not to be drawn.
        zombie.method_5673(class_1304.field_6173, class_1799.standin$of("minecraft:iron_sword", 1, null));
        class_745 bob = Host.spawnPlayer("Bob", 6.5, 65, 12.5);
        equip(bob);

        // Frame 0 is the world pass, where armour and held items are logged per entity.
        DrawLog world = Host.frame()[0];
        assertTrue(world.contains("armor head iron_helmet on Zombie"), world.toString());
        assertFalse(world.contains("armor chest iron_chestplate on Zombie"), world.toString());
        assertFalse(world.contains("held right iron_sword by Zombie"), world.toString());
        assertTrue(world.contains("armor chest iron_chestplate on Bob"), world.toString());
    }
}
