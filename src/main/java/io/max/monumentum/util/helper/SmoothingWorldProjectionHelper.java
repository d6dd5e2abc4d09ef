/*
 * Projects world positions to screen points through InWorldViaMatrixToScreenHelper.worldToScreen,
 * either rounded or smoothed, and keeps one smoothed point per instance between calls. When either
 * method gets a null projection it clears that point, so the next projectWobble starts again at
 * the raw position.
 */
package io.max.monumentum.util.helper;

import net.minecraft.class_243;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector2f;

public final class SmoothingWorldProjectionHelper
{
    /**
     * Last smoothed point. It is null until projectWobble first gets a visible point, and again
     * after any null projection.
     */
    private Vector2f smoothed = null;
    private final float alpha;

    public SmoothingWorldProjectionHelper(float alpha)
    {
        this.alpha = alpha;
    }

    public @Nullable Vector2f project(class_243 worldPos)
    {
        Vector2f raw = InWorldViaMatrixToScreenHelper.worldToScreen(worldPos);
        if (raw == null) {
            smoothed = null;
            return null;
        }
        return new Vector2f(Math.round(raw.x), Math.round(raw.y));
    }

    /**
     * Projects {@code worldPos} and moves the previous result towards it by
     * the fraction {@code alpha}.
     */
    public @Nullable Vector2f projectWobble(class_243 worldPos)
    {
        Vector2f raw = InWorldViaMatrixToScreenHelper.worldToScreen(worldPos);
        if (raw == null) {
            smoothed = null;
            return null;
        }
        if (smoothed == null) {
            smoothed = raw;
        } else {
            // With alpha 0.25, smoothed x 100 and raw x 140, x becomes 110.
            smoothed.x += (raw.x - smoothed.x) * alpha;
            smoothed.y += (raw.y - smoothed.y) * alpha;
        }
        return smoothed;
    }
}
