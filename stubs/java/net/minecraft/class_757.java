// Stand-in for Minecraft's GameRenderer (intermediary class_757): owns the camera and projection.
package net.minecraft;

import org.joml.Matrix4f;

public class class_757 {

    private static final class_5944 POSITION_COLOR = new class_5944("position_color");
    private final class_4184 camera = new class_4184();

    /** getPositionColorProgram() */
    public static class_5944 method_34540() {
        return POSITION_COLOR;
    }

    /** getCamera() */
    public class_4184 method_19418() {
        return camera;
    }

    /** getBasicProjectionMatrix(fov): a 70 degree perspective for the window's aspect. */
    public Matrix4f method_22973(double fov) {
        class_1041 window = class_310.method_1551().method_22683();
        // The far plane is fixed at 1024 blocks here, where the host derives it from the view
        // distance.
        return new Matrix4f().perspective((float) Math.toRadians(fov), (float) window.method_4486() / window.method_4502(), 0.05f, 1024f);
    }

    /** renderWorld(tickDelta, limitTime): the camera's rotation and a 70 degree projection. */
    public void method_3188(float tickDelta, long limitTime) {
        class_310 client = class_310.method_1551();
        camera.standin$follow(client.field_1724);
        class_4587 matrices = new class_4587();
        matrices.method_23760().method_23761()
                .rotateX((float) Math.toRadians(camera.method_19329()))
                .rotateY((float) Math.toRadians(camera.method_19330() + 180f));
        client.field_1769.method_22710(matrices, tickDelta, limitTime, true, camera, this, new class_765(), method_22973(70));
    }

    /** updateTargetedEntity(): the block within reach the player looks at, or a nearer entity within 3 blocks. */
    static class_239 standin$crosshairTarget(class_310 client) {
        class_746 player = client.field_1724;
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720();
        double reach = client.field_1761.method_2920() == class_1934.field_9220 ? 5.0 : 4.5;
        class_3965 blockHit = client.field_1687.method_17742(new class_3959(eye, eye.method_1019(look.method_1021(reach)),
                class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));
        double best = blockHit.method_17783() == class_239.class_240.field_1333 ? 9.0
                : Math.min(9.0, blockHit.method_17784().method_1025(eye));
        class_239 target = blockHit;
        class_243 entityReach = eye.method_1019(look.method_1021(3.0));
        // Every entity but the player is tested here, spectators included, and entity reach stays
        // 3 blocks even in creative, where the host allows 6.
        for (class_1297 entity : client.field_1687.method_18112()) {
            if (entity == player) continue;
            double distance = entity.method_5829().method_992(eye, entityReach).map(p -> p.method_1025(eye)).orElse(Double.MAX_VALUE);
            if (distance < best) {
                best = distance;
                target = new class_3966(entity);
            }
        }
        return target;
    }
}
