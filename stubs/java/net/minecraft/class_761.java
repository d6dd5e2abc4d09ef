// Stand-in for Minecraft's WorldRenderer (intermediary class_761): draws the entities and block
// entities within 64 blocks of the camera, then lets Fabric's AFTER_TRANSLUCENT listeners draw.
package net.minecraft;

import org.joml.Matrix4f;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class class_761 {

    private final class_310 client;
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_824 blockEntityRenderDispatcher = new class_824();

    public class_761(class_310 client) {
        this.client = client;
    }

    /** render(matrices, tickDelta, limitTime, renderBlockOutline, camera, gameRenderer, lightmap, projection) */
    public void method_22710(class_4587 matrices, float tickDelta, long limitTime, boolean renderBlockOutline, class_4184 camera,
                             class_757 gameRenderer, class_765 lightmap, Matrix4f projection) {
        class_638 world = client.field_1687;
        class_4597 vertexConsumers = client::standin$worldLog;
        class_243 cam = camera.method_19326();
        matrices.method_22903();
        for (class_1297 entity : world.method_18112()) {
            // The local player is skipped even in third person, and the 64-block cut stands in for
            // the host's frustum and per-entity render distance checks; every entity gets
            // full-bright light.
            if (entity == client.field_1724 || entity.method_19538().method_1025(cam) > 64 * 64) continue;
            entityRenderDispatcher.method_3954(entity, entity.method_23317() - cam.field_1352, entity.method_23318() - cam.field_1351,
                    entity.method_23321() - cam.field_1350, entity.method_36454(), tickDelta, matrices, vertexConsumers, 0xF000F0);
        }
        for (class_2586 blockEntity : world.standin$blockEntities().values()) {
            if (class_243.method_24953(blockEntity.method_11016()).method_1025(cam) > 64 * 64) continue;
            blockEntityRenderDispatcher.method_3555(blockEntity, tickDelta, matrices, vertexConsumers);
        }
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new WorldRenderContext() {
            @Override
            public class_4184 camera() {
                return camera;
            }

            @Override
            public class_4587 matrixStack() {
                return matrices;
            }
        });
        matrices.method_22909();
    }
}
