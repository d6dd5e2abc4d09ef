package io.max.monumentum.feature.container.item.overlay.impl;

import io.max.monumentum.feature.container.item.overlay.ItemOverlay;
import io.max.monumentum.feature.container.item.overlay.OverlayContext;
import io.max.monumentum.feature.container.item.overlay.OverlayResult;

import java.util.function.BooleanSupplier;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

/**
 * Base class for overlays that draw a texture icon rather than a number.
 *
 * <p>Extend this and implement {@link #appliesToItem}.  The texture and color
 * are supplied to the super constructor, so {@link #evaluate} is already
 * implemented.
 */
public abstract class IconOverlay implements ItemOverlay {

    private final class_2960 texture;
    private final int color;
    private final BooleanSupplier enabledWhen;

    /**
     * @param texture      texture identifier
     * @param color        color the icon is drawn with
     * @param enabledWhen  config gate; pass {@code () -> true} if always enabled
     */
    protected IconOverlay(class_2960 texture, int color, BooleanSupplier enabledWhen) {
        this.texture     = texture;
        this.color       = color;
        this.enabledWhen = enabledWhen;
    }

    protected IconOverlay(class_2960 texture, int color) {
        this(texture, color, () -> true);
    }

    /**
     * Uses the same default color as CooldownTextOverlay and NbtLoreNumberOverlay, and is always
     * enabled.
     */
    protected IconOverlay(class_2960 texture) {
        this(texture, OverlayResult.COLOR_WHITE, () -> true);
    }

    /**
     * Return {@code true} for whichever stacks should show this icon.
     */
    protected abstract boolean appliesToItem(class_1799 stack);

    /**
     * Final so every subclass keeps the enabled gate. appliesToItem is never consulted while the
     * gate is off.
     */
    @Override
    public final boolean appliesTo(class_1799 stack) {
        if (!enabledWhen.getAsBoolean()) return false;
        return appliesToItem(stack);
    }

    /**
     * Always returns the same texture and color; the context is never read.
     */
    @Override
    public final OverlayResult evaluate(OverlayContext context) {
        return OverlayResult.icon(texture, color);
    }
}
