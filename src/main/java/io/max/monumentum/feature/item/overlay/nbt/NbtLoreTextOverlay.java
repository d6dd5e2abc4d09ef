package io.max.monumentum.feature.item.overlay.nbt;

import io.max.monumentum.feature.item.overlay.api.AbstractItemOverlay;
import io.max.monumentum.feature.item.overlay.api.OverlayContext;
import io.max.monumentum.feature.item.overlay.api.OverlayResult;

import java.util.Optional;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1799;

/**
 * Text-rendering itemOverlay that copies whatever a lore line says.
 *
 * <pre>
 * public final class HookInstaller {
 *     ...
 *     public static void registerItemOverlays() {
 *         ...
 *         OverlayRegistry.register(NbtLoreTextOverlay.builder()
 *                 .itemFilter(stack -> stack.is(ModTags.Items.ARROWS))
 *                 .lorePattern("Base Arrows needed:\\s*([0-9]+)")
 *                 .normalColor(0x00_FFFF)
 *                 .build());
 *         ...
 *     }
 * }
 * </pre>
 *
 * <p><strong>{@code lorePattern} MUST have a capture group in it</strong>. The captured group
 * becomes the rendered text (truncated to maxLength characters; default 3). All text is rendered
 * at top-left.
 */
public final class NbtLoreTextOverlay extends AbstractItemOverlay {

    private final Predicate<class_1799> itemFilter;
    private final Pattern lorePattern;
    private final int normalColor;
    private final int maxLength;

    private NbtLoreTextOverlay(Builder builder) {
        super(builder.enabledWhen);
        this.itemFilter = builder.itemFilter;
        this.lorePattern = builder.lorePattern;
        this.normalColor = builder.normalColor;
        this.maxLength = builder.maxLength;
    }

    @Override
    protected boolean appliesToStack(class_1799 stack) {
        return itemFilter.test(stack);
    }

    @Override
    public Optional<OverlayResult> evaluate(OverlayContext ctx) {
        // The first line yielding a non-blank capture wins. Later lines are ignored.
        for (String line : ctx.loreLines()) {
            Matcher m = lorePattern.matcher(line);
            if (!m.find()) continue;
            // The trim comes before the empty check, so a whitespace-only capture is skipped and
            // scanning continues.
            String captured = m.group(1).trim();
            if (captured.isEmpty()) continue;
            // The cap keeps the leading characters. With the default 3, "1024" renders as "102"
            // and "64" stays "64". Zero or a negative cap leaves text untouched.
            if (maxLength > 0 && captured.length() > maxLength) {
                captured = captured.substring(0, maxLength);
            }
            return Optional.of(OverlayResult.textTopLeft(captured, normalColor));
        }
        return Optional.empty();
    }

    /**
     * Builder for a new {@link NbtLoreTextOverlay}.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * The default rejects every stack, so itemFilter must be set for the overlay to apply.
         */
        private Predicate<class_1799> itemFilter = stack -> false;
        private Pattern lorePattern;
        private int normalColor = OverlayResult.COLOR_WHITE;
        private BooleanSupplier enabledWhen = () -> true;
        private int maxLength = 3;

        public Builder itemFilter(Predicate<class_1799> f) {
            this.itemFilter = f;
            return this;
        }
        public Builder lorePattern(String p) {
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
        public Builder enabledWhen(BooleanSupplier s) {
            this.enabledWhen = s;
            return this;
        }
        /**
         * Hard cap on the captured length. Default {@code 3}.
         * Pass {@code 0} to disable the cap.
         */
        public Builder maxLength(int n) {
            // Any value at or below zero disables the cap, not only zero.
            this.maxLength = n;
            return this;
        }
        public NbtLoreTextOverlay build() {
            // Only the pattern is required. Colour, cap and filter keep their defaults.
            if (lorePattern == null) throw new IllegalStateException("lorePattern must be set");
            return new NbtLoreTextOverlay(this);
        }
    }
}
