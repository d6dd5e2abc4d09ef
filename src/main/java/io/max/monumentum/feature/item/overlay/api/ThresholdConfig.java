/*
 * Decides when a numeric overlay value turns into a warning and what the warning shows, set up
 * through the builder. The condition is an int predicate. A null warning text means the number
 * itself is kept and only its color changes.
 */
package io.max.monumentum.feature.item.overlay.api;

import java.util.function.IntPredicate;
import java.util.function.IntSupplier;

public final class ThresholdConfig {

    /**
     * Passing this to warningText clears the text, so hasCustomText is false and callers show the
     * value.
     */
    public static final String RECOLOR_ONLY = null;

    private final IntPredicate condition;
    private final String warningText;
    private final int warningColor;

    private ThresholdConfig(Builder b) {
        this.condition = b.condition;
        this.warningText = b.warningText;
        this.warningColor = b.warningColor;
    }

    public boolean isWarning(int value) {
        return condition.test(value);
    }

    public String warningText() {
        return warningText;
    }

    public int warningColor() {
        return warningColor;
    }

    public boolean hasCustomText() {
        return warningText != null;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        /**
         * Defaults: no value warns, the text is "!", and the color is red.
         */
        private IntPredicate condition = v -> false;
        private String warningText = "!";
        private int warningColor = OverlayResult.COLOR_RED;

        public Builder condition(IntPredicate condition) {
            this.condition = condition;
            return this;
        }

        /**
         * The threshold is read on every test, so a changing supplier takes effect without a
         * rebuild. With 5, a value of 4 warns and 5 does not.
         */
        public Builder warningBelow(IntSupplier thresholdSupplier) {
            this.condition = v -> v < thresholdSupplier.getAsInt();
            return this;
        }

        public Builder warningAbove(IntSupplier thresholdSupplier) {
            this.condition = v -> v > thresholdSupplier.getAsInt();
            return this;
        }

        /**
         * Unlike warningBelow, an equal value also warns: with 5, a value of 5 warns.
         */
        public Builder warningAtOrBelow(IntSupplier thresholdSupplier) {
            this.condition = v -> v <= thresholdSupplier.getAsInt();
            return this;
        }
        public Builder warningText(String text) {
            this.warningText = text;
            return this;
        }

        public Builder warningColor(int color) {
            this.warningColor = color;
            return this;
        }

        public ThresholdConfig build() {
            // Only an explicit condition(null) reaches this, since the default and the threshold
            // methods set a non-null predicate.
            if (condition == null) throw new IllegalStateException("condition must not be null");
            return new ThresholdConfig(this);
        }
    }
}
