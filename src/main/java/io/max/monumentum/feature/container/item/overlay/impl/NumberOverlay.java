package io.max.monumentum.feature.container.item.overlay.impl;

import io.max.monumentum.feature.container.item.overlay.ItemOverlay;
import io.max.monumentum.feature.container.item.overlay.OverlayContext;
import io.max.monumentum.feature.container.item.overlay.OverlayResult;
import io.max.monumentum.feature.container.item.overlay.ThresholdConfig;

import java.util.OptionalInt;
import java.util.function.BooleanSupplier;

import net.minecraft.class_1799;

/**
 * Abstract base class for overlays that display numeric values.
 * Subclasses need to provide an {@link #extractValue(OverlayContext)} implementation to determine
 * the specific number to display based on the item's data.
 *
 * <p>This class handles common logic like threshold checking and coloring.
 */
public abstract class NumberOverlay implements ItemOverlay {

    private final int normalColor;
    private final ThresholdConfig threshold;
    private final BooleanSupplier enabledWhen;

    protected NumberOverlay(int normalColor, ThresholdConfig threshold, BooleanSupplier enabledWhen) {
        this.normalColor = normalColor;
        this.threshold = threshold;
        this.enabledWhen = enabledWhen;
    }

    protected NumberOverlay(int normalColor, ThresholdConfig threshold) {
        // Without a threshold, a value is never shown as a warning.
        this(normalColor, threshold, () -> true);
    }

    protected NumberOverlay(int normalColor) {
        // With no enabledWhen supplied, the overlay is always on.
        this(normalColor, null, () -> true);
    }

    /**
     * @return The optional integer value to display for the given context.
     */
    protected abstract OptionalInt extractValue(OverlayContext context);

    @Override
    public final boolean appliesTo(class_1799 stack) {
        // This method is final, so subclasses decide only item applicability. The enabled check
        // always runs first.
        if (!enabledWhen.getAsBoolean()) {
            return false;
        }
        return appliesToItem(stack);
    }

    protected abstract boolean appliesToItem(class_1799 stack);

    @Override
    public final OverlayResult evaluate(OverlayContext context) {
        OptionalInt valueOpt = extractValue(context);

        // An empty value shows nothing, but a value of 0 is still drawn.
        if (valueOpt.isEmpty()) {
            return OverlayResult.empty();
        }

        int value = valueOpt.getAsInt();

        if (threshold != null && threshold.isWarning(value)) {
            // Custom warning text replaces the number entirely. A value of 5 that trips the
            // threshold shows the configured text, not "5".
            if (threshold.hasCustomText()) {
                return OverlayResult.warning(threshold.warningText(), threshold.warningColor());
            }
            return OverlayResult.warningNumber(value, String.valueOf(value), threshold.warningColor());
        }

        return OverlayResult.number(value, normalColor);
    }
}
