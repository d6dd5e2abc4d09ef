/*
 * Holds a shovel with Excavator, aims at the top of block (10, 64, 10) and checks the world boxes
 * drawn around it. It then checks that shift, a spawner target, or a lore line without a roman
 * level leaves no boxes.
 */
package io.max.monumentum.feature.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.max.monumentum.TestStart;

import java.util.List;

import net.minecraft.class_2338;
import standin.Host;

import org.junit.jupiter.api.Test;

class ExcavatorHighlightTest {

    @Test
    void excavatorOutlinesTheEightBlocksAroundTheAimedFace() {
        TestStart.withConfig("{\"isExcavatorHelperEnabled\": true}");
        Host.login();
        TestStart.holdItem("minecraft:diamond_shovel", "{Monumenta:{Stock:{Enchantments:{Excavator:{Level:1}}}}}");
        Host.lookAt(10.5, 65.0, 10.5);
        Host.tick(1);

        List<String> boxes = TestStart.worldBoxes();
        assertEquals(8, boxes.size(), boxes.toString());
        // Each box is its block grown by 0.003: block (9, 64, 9) gives 8.997 to 10.003, the
        // diagonal neighbour. The aimed block itself would start at 9.997 and is left out.
        assertTrue(boxes.contains("box (8.997, 63.997, 8.997) to (10.003, 65.003, 10.003) #55FFFFFF through walls"), boxes.toString());
        assertTrue(boxes.stream().noneMatch(b -> b.startsWith("box (9.997, 63.997, 9.997)")), boxes.toString());

        // Holding shift (GLFW 340) turns the outline off.
        Host.hold(340);
        Host.tick(1);
        assertEquals(0, TestStart.worldBoxes().size());
        Host.release(340);
        // The aimed block is now a spawner, and no boxes are drawn for it.
        Host.setBlock(new class_2338(10, 64, 10), "minecraft:spawner");
        Host.tick(1);
        assertEquals(0, TestStart.worldBoxes().size());

        // Without the enchantment in its tags, a lore line "Excavator" with a roman level counts.
        Host.setBlock(new class_2338(10, 64, 10), "minecraft:stone");
        TestStart.holdItem("minecraft:diamond_shovel", "{display:{Lore:['{\"text\":\"Excavator II\"}']}}");
        assertEquals(8, TestStart.worldBoxes().size());
        TestStart.holdItem("minecraft:diamond_shovel", "{display:{Lore:['{\"text\":\"Excavator of the deep\"}']}}");
        assertEquals(0, TestStart.worldBoxes().size());
    }
}
