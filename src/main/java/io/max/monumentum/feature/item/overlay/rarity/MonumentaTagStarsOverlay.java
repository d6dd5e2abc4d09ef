package io.max.monumentum.feature.item.overlay.rarity;

import io.max.monumentum.feature.item.overlay.api.AbstractItemOverlay;
import io.max.monumentum.feature.item.overlay.api.OverlayContext;
import io.max.monumentum.feature.item.overlay.api.OverlayResult;

import java.util.Optional;
import java.util.function.BooleanSupplier;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

/**
 * Star-based power overlay for items storing numeric "power" at the top-level of the
 * {@code Monumenta} NBT compound:
 *
 * <ul>
 *   <li><b>Charm Power</b> — up to 10 star glyphs at the top-left
 *   <li><b>Fish Quality</b> — up to 10 star glyphs at the top-left
 * </ul>
 */
public final class MonumentaTagStarsOverlay extends AbstractItemOverlay {

    private static final String NBT_MONUMENTA = "Monumenta";
    private static final String STAR = "\ue500";
    private static final int MAX_STARS = 10;

    private final String tagKey;
    private final int color;

    private MonumentaTagStarsOverlay(String tagKey, int color, BooleanSupplier enabledWhen) {
        super(enabledWhen);
        this.tagKey = tagKey;
        this.color = color;
    }

    public static MonumentaTagStarsOverlay charmPower(BooleanSupplier enabledWhen) {
        return new MonumentaTagStarsOverlay("CharmPower", 0xFFFA75, enabledWhen);
    }

    public static MonumentaTagStarsOverlay fishQuality(BooleanSupplier enabledWhen) {
        return new MonumentaTagStarsOverlay("FishQuality", 0xFFFA75, enabledWhen);
    }

    @Override
    protected boolean appliesToStack(class_1799 stack) {
        // The key must hold an int. Any other value type under the same key makes the overlay not
        // apply.
        class_2487 tag = stack.method_7969();
        // NBT type ids: 10 = compound, 3 = int
        return tag != null
                && tag.method_10573(NBT_MONUMENTA, 10)
                && tag.method_10562(NBT_MONUMENTA).method_10573(tagKey, 3);
    }

    @Override
    public Optional<OverlayResult> evaluate(OverlayContext ctx) {
        class_2487 tag = ctx.stack().method_7969();
        // Guards a missing tag even though appliesToStack already requires one.
        if (tag == null) return Optional.empty();
        int value = tag.method_10562(NBT_MONUMENTA).method_10550(tagKey);
        // Zero or negative values draw nothing, so no empty string is rendered.
        if (value <= 0) return Optional.empty();

        // The count is clamped to MAX_STARS. Value 3 gives three glyphs, and value 14 gives ten.
        return Optional.of(OverlayResult.textTopLeft(STAR.repeat(Math.min(value, MAX_STARS)), color));
    }
}
