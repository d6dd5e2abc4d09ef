/*
 * Shows a row of star characters for an item whose Monumenta compound holds a CharmPower entry of
 * type 3. appliesTo does every check (enabled gate, tag present, Monumenta of type 10, CharmPower
 * of type 3). evaluate then reads the value directly, re-checking only that the tag exists, so it
 * relies on appliesTo having passed for the same stack. Instances come only from the Builder,
 * because the constructor is private.
 */
package io.max.monumentum.feature.container.item.overlay.impl;

import io.max.monumentum.feature.container.item.overlay.ItemOverlay;
import io.max.monumentum.feature.container.item.overlay.OverlayContext;
import io.max.monumentum.feature.container.item.overlay.OverlayResult;

import java.util.function.BooleanSupplier;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

/**
 * Renders a star rating based on the {@code CharmPower} integer stored in the
 * item's {@code Monumenta} NBT compound.
 *
 * <pre>
 * {
 *   "Monumenta": {
 *     "CharmPower": 10
 *   }
 * }
 * </pre>
 *
 * Renders up to 10 ⋆ characters.
 */
public final class CharmPowerOverlay implements ItemOverlay {

    private static final String NBT_MONUMENTA    = "Monumenta";
    private static final String NBT_CHARM_POWER  = "CharmPower";
    private static final String STAR             = "⋆";

    private final int normalColor;
    /**
     * Queried on every appliesTo call, so a config toggle takes effect without rebuilding the
     * overlay.
     */
    private final BooleanSupplier enabledWhen;

    private CharmPowerOverlay(Builder builder) {
        this.normalColor = builder.normalColor;
        this.enabledWhen = builder.enabledWhen;
    }

    @Override
    public boolean appliesTo(class_1799 stack) {
        // The gate is tested first, so a disabled overlay never reads the stack's NBT.
        if (!enabledWhen.getAsBoolean()) return false;
        class_2487 tag = stack.method_7969();
        if (tag == null) return false;
        if (!tag.method_10573(NBT_MONUMENTA, 10)) return false;
        class_2487 monumenta = tag.method_10562(NBT_MONUMENTA);
        // Must have CharmPower and it must be an Integer (type 3)
        return monumenta.method_10573(NBT_CHARM_POWER, 3);
    }

    @Override
    public OverlayResult evaluate(OverlayContext context) {
        class_2487 tag = context.stack().method_7969();
        if (tag == null) return OverlayResult.empty();

        int power = tag.method_10562(NBT_MONUMENTA).method_10550(NBT_CHARM_POWER);
        // Zero or negative power yields no overlay rather than an empty star string.
        if (power <= 0) return OverlayResult.empty();

        // Cap at 10 stars
        String stars = STAR.repeat(Math.min(power, 10));
        // Example: CharmPower 3 gives "⋆⋆⋆", while CharmPower 14 is cut to ten stars by Math.min.
        return OverlayResult.text(stars, normalColor);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int normalColor = 0xFFFA75;
        private BooleanSupplier enabledWhen = () -> true;

        public Builder normalColor(int color) {
            this.normalColor = color; return this;
        }

        public Builder enabledWhen(BooleanSupplier supplier) {
            this.enabledWhen = supplier; return this;
        }

        public CharmPowerOverlay build() {
            return new CharmPowerOverlay(this);
        }
    }
}
