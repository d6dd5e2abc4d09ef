// Stand-in for Minecraft's EntityRenderDispatcher (intermediary class_898): draws an entity with
// its outline, armour and held items.
package net.minecraft;

public class class_898 {

    private final class_970<class_1309, class_572<class_1309>, class_572<class_1309>> armor = new class_970<>(new class_572<>());
    private final class_989<class_1309, class_572<class_1309>> heldItems = new class_989<>();

    /** render(entity, x, y, z, yaw, tickDelta, matrices, vertexConsumers, light): x, y, z relative to the camera. */
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta,
                                                  class_4587 matrices, class_4597 vertexConsumers, int light) {
        vertexConsumers.standin$log().add(String.format("entity %s at (%.2f, %.2f, %.2f)%s", entity.method_5477().getString(),
                entity.method_23317(), entity.method_23318(), entity.method_23321(),
                entity.method_5851() ? String.format(" glowing outline #%06X", entity.method_22861() & 0xFFFFFF) : ""));
        if (entity instanceof class_1309 living) {
            armor.standin$render(matrices, vertexConsumers, light, living);
            heldItems.standin$render(matrices, vertexConsumers, light, living);
        }
    }
}
