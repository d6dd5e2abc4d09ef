// Stand-in for Minecraft's VertexConsumerProvider (intermediary class_4597): here it carries the
// draw log that the world's draws are written to.
package net.minecraft;

public interface class_4597 {

    standin.DrawLog standin$log();
}
