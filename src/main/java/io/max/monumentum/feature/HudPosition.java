package io.max.monumentum.feature;

import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

/**
 * Bundled HUD position vars for use in {@link PositionableGuiFeature}.
 */
public record HudPosition(
        BooleanSupplier enabled,
        Supplier<Float> anchorX,
        Supplier<Float> anchorY,
        IntSupplier xOffset,
        IntSupplier yOffset,
        PositionSetter setter
) {
    /**
     * Stores nothing itself. The getters show the new values only if the setter writes to what the
     * suppliers read.
     */
    public void updatePosition(float ax, float ay, int ox, int oy) {
        setter.set(ax, ay, ox, oy);
    }

    /**
     * Callback for typed writing of HUD position vars without casts.
     */
    public interface PositionSetter {
        /**
         * Arguments match the order of IPositionableHudFeature.setPosition.
         */
        void set(float anchorX, float anchorY, int xOffset, int yOffset);
    }
}
