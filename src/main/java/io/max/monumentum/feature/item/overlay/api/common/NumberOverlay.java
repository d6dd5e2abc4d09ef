/*
 * Base for overlays that show an integer. Subclasses extract the value, and evaluate turns it into
 * a plain number or, when the optional threshold matches, a warning result.
 */
package io.max.monumentum.feature.item.overlay.api.common;

import io.max.monumentum.feature.item.overlay.api.AbstractItemOverlay;
import io.max.monumentum.feature.item.overlay.api.OverlayContext;
import io.max.monumentum.feature.item.overlay.api.OverlayResult;
import io.max.monumentum.feature.item.overlay.api.ThresholdConfig;

import java.util.Optional;
import java.util.OptionalInt;
import java.util.function.BooleanSupplier;

import org.jetbrains.annotations.Nullable;

public abstract class NumberOverlay extends AbstractItemOverlay {

    private final int normalColor;

    @Nullable
    private final ThresholdConfig threshold;

    protected NumberOverlay(int normalColor, @Nullable ThresholdConfig threshold, BooleanSupplier enabledWhen) {
        super(enabledWhen);
        this.normalColor = normalColor;
        this.threshold   = threshold;
    }

    /**
     * An empty result means no overlay for this stack.
     */
    protected abstract OptionalInt extractValue(OverlayContext context);

    @Override
    public final Optional<OverlayResult> evaluate(OverlayContext context) {
        OptionalInt valueOpt = extractValue(context);
        if (valueOpt.isEmpty()) return Optional.empty();

        int value = valueOpt.getAsInt();

        // Without a threshold no value warns. With warningBelow(5) and value 3, the default text
        // gives "!" in red. With RECOLOR_ONLY it gives "3" in red, flagged as a warning.
        if (threshold != null && threshold.isWarning(value)) {
            String text = threshold.hasCustomText()
                ? threshold.warningText()
                : String.valueOf(value);
            return Optional.of(OverlayResult.warning(text, threshold.warningColor()));
        }

        return Optional.of(OverlayResult.number(value, normalColor));
    }
}
