/*
 * Shows up to ten star characters for an item whose Monumenta compound has a FishQuality entry of
 * type 3; it is CharmPowerOverlay with a different key. appliesTo runs the enabled gate and all
 * NBT type checks. evaluate then reads FishQuality directly, checking only that the tag exists, so
 * it relies on appliesTo having passed for the same stack.
 */
package io.max.monumentum.feature.container.item.overlay.impl;

import io.max.monumentum.feature.container.item.overlay.ItemOverlay;
import io.max.monumentum.feature.container.item.overlay.OverlayContext;
import io.max.monumentum.feature.container.item.overlay.OverlayResult;

import java.util.function.BooleanSupplier;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

/**
 * Same star rendering as CharmPowerOverlay, driven by the integer FishQuality entry in the
 * Monumenta compound.
 */
public final class FishStarOverlay implements ItemOverlay {

    private static final String NBT_MONUMENTA    = "Monumenta";
    private static final String NBT_FISH_QUALITY = "FishQuality";
    private static final String STAR             = "⋆";

    private final int normalColor;
    private final BooleanSupplier enabledWhen;

    private FishStarOverlay(Builder builder) {
        this.normalColor = builder.normalColor;
        this.enabledWhen = builder.enabledWhen;
    }

    @Override
    public boolean appliesTo(class_1799 stack) {
        if (!enabledWhen.getAsBoolean()) return false;
        class_2487 tag = stack.method_7969();
        if (tag == null) return false;
        if (!tag.method_10573(NBT_MONUMENTA, 10)) return false;
        class_2487 monumenta = tag.method_10562(NBT_MONUMENTA);
        // Monumenta must be of type 10 before it is read as a compound, and FishQuality must be of
        // type 3 for the overlay to apply.
        return monumenta.method_10573(NBT_FISH_QUALITY, 3);
    }

    @Override
    public OverlayResult evaluate(OverlayContext context) {
        class_2487 tag = context.stack().method_7969();
        if (tag == null) return OverlayResult.empty();

        int quality = tag.method_10562(NBT_MONUMENTA).method_10550(NBT_FISH_QUALITY);
        // A quality of zero or below produces no overlay at all.
        if (quality <= 0) return OverlayResult.empty();

        // Example: quality 4 gives four stars; quality 12 is capped by Math.min to ten.
        String stars = STAR.repeat(Math.min(quality, 10));
        return OverlayResult.text(stars, normalColor);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int normalColor = 0xFFFA75;
        /**
         * Defaults to always enabled; the supplier is queried again on each appliesTo call.
         */
        private BooleanSupplier enabledWhen = () -> true;

        public Builder normalColor(int color) {
            this.normalColor = color; return this;
        }

        public Builder enabledWhen(BooleanSupplier supplier) {
            this.enabledWhen = supplier; return this;
        }

        public FishStarOverlay build() {
            return new FishStarOverlay(this);
        }
    }
}
