package io.max.monumentum.util.helper;

import net.minecraft.class_1041;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector2f;
import org.joml.Vector4f;

/**
 * Projects world-space coordinates to screen (GUI) pixel coordinates
 * using the matrices held in {@link MatrixCapture}.
 *
 * <p><b>Usage:</b> populate {@link MatrixCapture#projectionMatrix},
 * {@link MatrixCapture#modelViewMatrix}, and {@link MatrixCapture#partialTick}
 * for the current frame. All projection methods delegate to these shared fields.</p>
 */
public final class InWorldViaMatrixToScreenHelper {
    public static class MatrixCapture {
        /**
         * These shared statics are read by every projection. Until set, they hold identity
         * matrices and partialTick 0. Values left from an earlier frame are used as they are.
         */
        public static Matrix4f projectionMatrix = new Matrix4f();
        public static Matrix4f modelViewMatrix = new Matrix4f();
        public static float partialTick = 0;
    }

    /**
     * Projects a world position to screen coordinates via camera-relative matrix transform.
     *
     * @return screen pixel position, or {@code null} if the point is behind the camera
     *         (clip-space w ≤ 0) or outside the NDC range ([-1, 1] on x and y)
     */
    public static @Nullable Vector2f worldToScreen(final class_243 worldPos) {
        final class_4184 camera = class_310.method_1551().field_1773.method_19418();
        // The point is made camera-relative before the matrices are applied. Model-view must come
        // before projection, because matrix products do not commute.
        final class_243 relative = worldPos.method_1020(camera.method_19326());

        final Vector4f pos = new Vector4f((float) relative.field_1352, (float) relative.field_1351, (float) relative.field_1350, 1.0F);

        MatrixCapture.modelViewMatrix.transform(pos);
        MatrixCapture.projectionMatrix.transform(pos);

        // Behind camera — w ≤ 0 means the point maps to the opposite plane.
        if (pos.w <= 0.0F) return null;

        // The w check above also keeps this division from dividing by zero.
        float x = pos.x / pos.w;
        float y = pos.y / pos.w;

        // Cull off-screen points outside the NDC range.
        if (x < -1.0F || x > 1.0F || y < -1.0F || y > 1.0F) return null;

        final class_1041 window = class_310.method_1551().method_22683();
        // NDC y points up while screen y points down, hence 1 − y. For example, x = 0 and y = 1
        // map to half the width on the top row. Points exactly on ±1 are kept.
        float screenX = (x + 1.0F) / 2.0F * window.method_4486();
        float screenY = (1.0F - y) / 2.0F * window.method_4502();

        return new Vector2f(screenX, screenY);
    }

    /**
     * Convenience overload: interpolates a world position between prev/curr
     * using the current {@code partialTick}, then projects it.
     */
    public static @Nullable Vector2f worldToScreen(final class_243 prevPos, final class_243 currPos) {
        final class_243 interpolatedPos = new class_243(
                class_3532.method_16436(MatrixCapture.partialTick, prevPos.field_1352, currPos.field_1352),
                class_3532.method_16436(MatrixCapture.partialTick, prevPos.field_1351, currPos.field_1351),
                class_3532.method_16436(MatrixCapture.partialTick, prevPos.field_1350, currPos.field_1350)
        );
        return worldToScreen(interpolatedPos);
    }

    /**
     * Projects a point at two thirds of the entity's height, interpolated between
     * its previous and current position.
     */
    public static @Nullable Vector2f worldToScreen(final class_1297 entity) {
        // Dividing by 1.5 gives two thirds of method_17682; for example, 1.8 gives 1.2. The same
        // offset is added to both the previous and the current position.
        final float eye = entity.method_17682() / 1.5F;
        return worldToScreen(
                new class_243(entity.field_6038 , entity.field_5971 + eye, entity.field_5989),
                entity.method_19538().method_1031(0, eye, 0)
        );
    }
}
