// Stand-in for Minecraft's BlockEntityRenderDispatcher (intermediary class_824): draws a block
// entity with its renderer.
package net.minecraft;

public class class_824 {

    private final class_839 spawnerRenderer = new class_839();

    /** render(blockEntity, tickDelta, matrices, vertexConsumers) */
    public <E extends class_2586> void method_3555(E blockEntity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers) {
        vertexConsumers.standin$log().add("block entity " + blockEntity.method_11010() + " at " + blockEntity.method_11016());
        if (blockEntity instanceof class_2636 spawner) {
            spawnerRenderer.method_3569(spawner, tickDelta, matrices, vertexConsumers, 0xF000F0, 0);
        }
    }
}
