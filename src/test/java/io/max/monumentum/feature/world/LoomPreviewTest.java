/*
 * Holds a shovel named Worldshaper's Loom with each stored mode from 0 to 3 in turn, and checks
 * the count, position and colour of the preview boxes, which differ by mode.
 */
package io.max.monumentum.feature.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;

import java.util.List;

import standin.Host;

import org.junit.jupiter.api.Test;

class LoomPreviewTest {

    @Test
    void worldshapersLoomPreviewsWhereEachModePlacesBlocks() {
        TestStart.withConfig("{\"isWorldshapersLoomHelperEnabled\": true}");
        Host.login();
        String loom = "{display:{Name:'\"Worldshaper\\'s Loom\"'},Monumenta:{PlayerModified:{WorldshapersLoomSelectedMode:%d}}}";

        TestStart.holdItem("minecraft:diamond_shovel", String.format(loom, 0));
        List<String> bridge = TestStart.worldBoxes();
        assertEquals(6, bridge.size());
        // 7.997 to 9.003 is block x 8 grown by 0.003, so the first mode-0 box covers block (8, 64,
        // 9).
        assertTrue(bridge.get(0).startsWith("box (7.997, 63.997, 8.997) to (9.003, 65.003, 10.003) #DC00C850"), bridge.toString());
        TestStart.holdItem("minecraft:diamond_shovel", String.format(loom, 1));
        // Mode 1's sixth box covers block (8, 70, 14), six blocks higher and five further in z
        // than the first mode-0 box.
        assertTrue(TestStart.worldBoxes().get(5).startsWith("box (7.997, 69.997, 13.997) to (9.003, 71.003, 15.003) #DCFF69B4"));
        TestStart.holdItem("minecraft:diamond_shovel", String.format(loom, 3));
        List<String> floor = TestStart.worldBoxes();
        assertEquals(9, floor.size());
        assertTrue(floor.get(0).startsWith("box (6.997, 63.997, 6.997)") && floor.get(0).endsWith("#DCFFB41E through walls"), floor.toString());
        TestStart.holdItem("minecraft:diamond_shovel", String.format(loom, 2));
        assertEquals(9, TestStart.worldBoxes().size());
    }
}
