/*
 * Projects world points to screen coordinates through InWorldViaMatrixToScreenHelper. project
 * snaps to whole pixels, while projectWobble eases toward the raw point by alpha each call. Both
 * share the smoothed state, and a null projection from either clears it, so the next wobble call
 * starts at the raw point. The state is per instance, so markers sharing one instance would pull
 * on each other's positions.
 */
package io.max.monumentum.util.helper;

import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector2f;

public final class SmoothedWorldProjection {
    private Vector2f smoothed = null;
    private final float alpha;

    public SmoothedWorldProjection(float alpha) {
        this.alpha = alpha;
    }

    // Projection reserved to fixed distance markers in HUD
    @Nullable
    public Vector2f project(class_243 worldPos) {
        Vector2f raw = InWorldViaMatrixToScreenHelper.worldToScreen(worldPos);
        if (raw == null) {
            smoothed = null;
            return null;
        }
        // Leaves smoothed untouched; (10.6, 3.2) becomes (11, 3).
        return new Vector2f(Math.round(raw.x), Math.round(raw.y));
    }

    // Projection reserved to markers that wobble within their attached hud entry
    @Nullable
    public Vector2f projectWobble(class_243 worldPos) {
        Vector2f raw = InWorldViaMatrixToScreenHelper.worldToScreen(worldPos);
        if (raw == null) {
            smoothed = null;
            return null;
        }
        if (smoothed == null) {
            // The raw vector itself is kept and returned, and later calls change that same object
            // in place.
            smoothed = raw;
        } else {
            // With alpha 0.25, smoothed x 100 and raw 120 give 105; alpha 1 follows raw exactly
            // and 0 freezes.
            smoothed.x += (raw.x - smoothed.x) * alpha;
            smoothed.y += (raw.y - smoothed.y) * alpha;
        }
        return smoothed;
    }
}
