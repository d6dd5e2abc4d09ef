// Stand-in for Minecraft's MobSpawnerBlockEntityRenderer (intermediary class_839): draws the mob
// turning inside a spawner.
package net.minecraft;

public class class_839 {

    /** render(spawner, tickDelta, matrices, vertexConsumers, light, overlay) */
    public void method_3569(class_2636 spawner, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        vertexConsumers.standin$log().add(String.format("  spawner mob at %s turned %.1f degrees", spawner.method_11016(), spawner.standin$mobRotation()));
    }
}
