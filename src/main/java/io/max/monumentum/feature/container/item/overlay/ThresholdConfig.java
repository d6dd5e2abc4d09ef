package io.max.monumentum.feature.container.item.overlay;

import java.util.function.IntPredicate;
import java.util.function.IntSupplier;

/**
 * Ogni sogli ha una condizione predicato, un testo di warning e un override di colore
 */
public final class ThresholdConfig {

    /**
     * Sentinella che indica di mantenere il testo originale e cambiare solo il colore
     */
    public static final String RECOLOR_ONLY = null;

    private final IntPredicate condition;
    private final String warningText;
    private final int warningColor;

    private ThresholdConfig(Builder builder) {
        this.condition = builder.condition;
        this.warningText = builder.warningText;
        this.warningColor = builder.warningColor;
    }

    /**
     * Verifica se il valore soddisfa la condizione di warning
     */
    public boolean isWarning(int value) {
        // The predicate runs on every call. The warningBelow-style predicates call their supplier
        // each time, so a changed Config threshold applies without rebuilding.
        return condition.test(value);
    }

    public String warningText() {
        return warningText;
    }

    public int warningColor() {
        return warningColor;
    }

    /**
     * verifica se ha un testo di warning custom
     */
    public boolean hasCustomText() {
        // This compares by reference against null, so only warningText(null) means recolor only.
        // An empty string counts as custom text.
        return warningText != RECOLOR_ONLY;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder per threshold testabili e leggiibli.
     * <p>
     * Se non settato per default avremo:
     * <pre>
     *   {@link #condition}  = {@code v -> false} (Nessuna sogli)
     *   {@link #warningText}  = {@code "!"}
     *   {@link #warningColor} = {@link OverlayResult#COLOR_RED} (rosso)
     * </pre>
     * </p>
     *
     */
    public static final class Builder {
        /**
         * With the default condition, a ThresholdConfig built without one never warns.
         */
        private IntPredicate condition = v -> false;
        private String warningText = "!";
        private int warningColor = OverlayResult.COLOR_RED;

        /** Predicato personalizzato per la soglia */
        public Builder condition(IntPredicate condition) {
            // condition, warningBelow, warningAbove and warningAtOrBelow all replace the same
            // predicate, so the last call wins.
            this.condition = condition;
            return this;
        }

        /**
         * Warning nel caso in cui il valore è strettamente inferiore a {@code thresholdSupplier.getAsInt()}
         */
        public Builder warningBelow(IntSupplier thresholdSupplier) {
            // With a threshold of 10, a value of 9 warns and 10 does not. warningAtOrBelow would
            // warn at 10 as well.
            this.condition = v -> v < thresholdSupplier.getAsInt();
            return this;
        }

        /**
         * Warning nel caso in cui il valore è strettamente maggiore di {@code thresholdSupplier.getAsInt()}.
         *
         * @param thresholdSupplier sorgente della soglia (Config getter o costante)
         * @return this per method chaining
         */
        public Builder warningAbove(IntSupplier thresholdSupplier) {
            this.condition = v -> v > thresholdSupplier.getAsInt();
            return this;
        }

        /**
         * Warning nel caso in cui il valore è inferiore o uguale a {@code thresholdSupplier.getAsInt()}.
         *
         * @param thresholdSupplier sorgente della soglia (Config getter o costante)
         * @return this per method chaining
         */
        public Builder warningAtOrBelow(IntSupplier thresholdSupplier) {
            this.condition = v -> v <= thresholdSupplier.getAsInt();
            return this;
        }

        /**
         * Testo mostrato in caso di warning ({@link #RECOLOR_ONLY} per mantenere il testo originale)
         *
         * @param text testo del warning
         * @return this per method chaining
         */
        public Builder warningText(String text) {
            this.warningText = text;
            return this;
        }

        /**
         * Colore personalizzato
         *
         * @param color colore della soglia
         * @return this per method chaining
         */
        public Builder warningColor(int color) {
            this.warningColor = color;
            return this;
        }

        public ThresholdConfig build() {
            // This is reachable only through condition(null). The default and the warning* setters
            // never leave the condition null.
            if (condition == null) {
                throw new IllegalStateException("condition must not be null");
            }

            return new ThresholdConfig(this);
        }
    }
}
