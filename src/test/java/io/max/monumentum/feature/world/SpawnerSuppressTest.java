/*
 * Places a spawner and checks that, with an empty config, its mob is not drawn. It then checks
 * that clearing isEntityInsideSpawnerRenderSuppressFeatureEnabled brings the mob back.
 */
package io.max.monumentum.feature.world;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;
import io.max.monumentum.config.MonumentumConfig;

import net.minecraft.class_2338;
import standin.DrawLog;
import standin.Host;

import org.junit.jupiter.api.Test;

class SpawnerSuppressTest {

    @Test
    void aSpawnersMobNeitherSpinsNorShows() {
        TestStart.withConfig("{}");
        Host.login();
        Host.setBlock(new class_2338(8, 65, 12), "minecraft:spawner");

        // After the flag is cleared, the same two ticks leave the mob turned by 9.1 degrees.
        Host.tick(2);
        DrawLog world = Host.frame()[0];
        assertTrue(world.contains("block entity minecraft:spawner at [8, 65, 12]"), world.toString());
        assertFalse(world.contains("spawner mob"), world.toString());
        MonumentumConfig.isEntityInsideSpawnerRenderSuppressFeatureEnabled = false;
        Host.tick(2);
        assertTrue(Host.frame()[0].contains("spawner mob at [8, 65, 12] turned 9.1 degrees"));
    }
}
