/*
 * Base for overlays that draw one fixed icon. Subclasses supply only the stack check, and every
 * stack that passes gets the same icon in the same color.
 */
package io.max.monumentum.feature.item.overlay.api.common;

import io.max.monumentum.feature.item.overlay.api.AbstractItemOverlay;
import io.max.monumentum.feature.item.overlay.api.OverlayContext;
import io.max.monumentum.feature.item.overlay.api.OverlayResult;

import java.util.Optional;
import java.util.function.BooleanSupplier;

import net.minecraft.class_2960;

public abstract class IconOverlay extends AbstractItemOverlay {

    private final class_2960 texture;
    private final int color;

    protected IconOverlay(class_2960 texture, int color, BooleanSupplier enabledWhen) {
        super(enabledWhen);
        this.texture = texture;
        this.color = color;
    }

    /**
     * Builds a new result on each call from the stored texture and color. The context is not read.
     */
    @Override
    public final Optional<OverlayResult> evaluate(OverlayContext context) {
        return Optional.of(OverlayResult.icon(texture, color));
    }
}
