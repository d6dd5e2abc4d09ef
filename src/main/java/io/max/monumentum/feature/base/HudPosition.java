package io.max.monumentum.feature.base;

import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

/**
 * The position-related config fields for a single HUD overlay feature, bundled as lambdas/references
 * into {@link PositionableGuiFeature}.
 *
 * The feature class stays decoupled from the config class — it only receives suppliers
 * and a setter closure, never a reference to the config itself.
 */
public record HudPosition(BooleanSupplier enabled, Supplier<Float> anchorX, Supplier<Float> anchorY,
                          IntSupplier xOffset, IntSupplier yOffset, HudPosition.PositionSetter setter)
{
    /**
     * Receives values from the editor drag: anchors snapped to 0, 0.5 or 1, and offsets in scaled
     * pixels from the anchor point.
     */
    @FunctionalInterface
    public interface PositionSetter
    {
        void set(float anchorX, float anchorY, int xOffset, int yOffset);
    }
}
