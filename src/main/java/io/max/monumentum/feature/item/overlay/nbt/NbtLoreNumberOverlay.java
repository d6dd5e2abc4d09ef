package io.max.monumentum.feature.item.overlay.nbt;

import io.max.monumentum.feature.item.overlay.api.OverlayContext;
import io.max.monumentum.feature.item.overlay.api.OverlayResult;
import io.max.monumentum.feature.item.overlay.api.ThresholdConfig;
import io.max.monumentum.feature.item.overlay.api.common.NumberOverlay;

import java.util.OptionalInt;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

/**
 * {@link NumberOverlay#extractValue} for items whose lore contains a regex-capturable numeric value.
 *
 * <p>How to add:
 * <pre>{@code
 *   OverlayRegistry.register(NbtLoreNumberOverlay.builder()
 *       .itemFilter(stack -> stack.method_7960() || stack.is(Items.SOUL_SAND))
 *       .lorePattern("Amplification Stacks\\s*:\\s*([0-9]+)")
 *       .normalColor(0x00_FFFF)
 *       .threshold(ThresholdConfig.monumentaInvScan(15)) // no threshold disables tier color
 *       .build());
 * }</pre>
 *
 * <p>If you're using thresholds, {@code normalColor} is your lowest tier color.
 * Otherwise, it is the single color that will always be rendered.
 *
 * <p><strong>Your {@code lorePattern} MUST have a group in it!</strong>.
 * For example, {@code "Stacks\\s*:\\s*([0-9]+)"} is suitable, but {@code "Stacks\\s*:\\s*[0-9]+"}
 * is not. You can query more than one group (e.g. a numerator and denominator),
 * but the <strong>first</strong> will always be the one that counts.
 */
public final class NbtLoreNumberOverlay extends NumberOverlay {

    private final Predicate<class_1799> itemFilter;
    private final Pattern lorePattern;

    private NbtLoreNumberOverlay(Builder builder) {
        super(builder.normalColor, builder.threshold, builder.enabledWhen);
        this.itemFilter = builder.itemFilter;
        this.lorePattern = builder.lorePattern;
    }

    @Override
    protected boolean appliesToStack(class_1799 stack) {
        return itemFilter.test(stack);
    }

    @Override
    protected OptionalInt extractValue(OverlayContext ctx) {
        // The first line that both matches and parses wins. A line whose capture fails to parse is
        // skipped, and later lines are still tried.
        for (String line : ctx.loreLines()) {
            Matcher m = lorePattern.matcher(line);
            if (m.find()) {
                try {
                    // With no capture group in the pattern, group(1) throws
                    // IndexOutOfBoundsException. A group that did not take part yields null, which
                    // parseInt rejects as NumberFormatException. A capture beyond int range, such
                    // as "3000000000", is also rejected and skipped.
                    return OptionalInt.of(Integer.parseInt(m.group(1)));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // Reached when no line matches or no match parses.
        return OptionalInt.empty();
    }

    /**
     * Builder for a new {@link NbtLoreNumberOverlay}.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * The default rejects every stack, so an overlay built without itemFilter never applies.
         */
        private Predicate<class_1799> itemFilter = stack -> false;
        private Pattern lorePattern;
        private int normalColor = OverlayResult.COLOR_WHITE;
        @Nullable
        private ThresholdConfig threshold = null;
        private BooleanSupplier enabledWhen = () -> true;

        public Builder itemFilter(Predicate<class_1799> f) {
            this.itemFilter = f;
            return this;
        }
        public Builder lorePattern(String p) {
            // A malformed regex throws PatternSyntaxException here, at configuration time, not
            // while rendering.
            this.lorePattern = Pattern.compile(p);
            return this;
        }
        public Builder lorePattern(Pattern p) {
            this.lorePattern = p;
            return this;
        }
        public Builder normalColor(int c) {
            this.normalColor = c;
            return this;
        }
        public Builder threshold(ThresholdConfig t) {
            this.threshold = t;
            return this;
        }
        public Builder enabledWhen(BooleanSupplier s) {
            this.enabledWhen = s;
            return this;
        }
        public NbtLoreNumberOverlay build() {
            // Only the pattern is checked. Every other field keeps its default when unset.
            if (lorePattern == null) throw new IllegalStateException("lorePattern must be set");
            return new NbtLoreNumberOverlay(this);
        }
    }
}
