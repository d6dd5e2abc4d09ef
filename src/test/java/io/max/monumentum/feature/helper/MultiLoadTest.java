/*
 * Checks the multi-load helper on a crossbow whose NBT carries a Multi-Load level and
 * RepeaterAmmo. The HUD shows the ammo against a capacity, and class_1764.method_7781 is true with
 * ammo loaded and false with none.
 */
package io.max.monumentum.feature.helper;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;

import net.minecraft.class_1764;
import net.minecraft.class_1799;
import standin.Host;

import org.junit.jupiter.api.Test;

class MultiLoadTest {

    private static class_1799 crossbow(int ammo) {
        return class_1799.standin$of("minecraft:crossbow", 1,
                "{Monumenta:{Stock:{Enchantments:{Multi-Load:{Level:2}}},PlayerModified:{RepeaterAmmo:" + ammo + "}}}");
    }

    @Test
    void aMultiLoadItemInHandShowsItsAmmoAndCountsAsChargedWhileLoaded() {
        TestStart.withConfig("{\"isMultiLoadHelperEnabled\": true}");
        Host.login();
        Host.give(0, crossbow(2));
        Host.tick(1);

        // With Multi-Load level 2 and 2 rounds of RepeaterAmmo the text reads 2/3, so the capacity
        // shown is 3.
        assertTrue(TestStart.hud().contains("text \"2/3\""));
        assertTrue(class_1764.method_7781(Host.client().field_1724.method_6047()));
        Host.give(0, crossbow(0));
        Host.tick(1);
        assertFalse(class_1764.method_7781(Host.client().field_1724.method_6047()));
    }
}
