/*
 * Contract for an item overlay: a stack check, an evaluation that may yield nothing, and a dynamic
 * flag that defaults to false.
 */
package io.max.monumentum.feature.item.overlay.api;

import java.util.Optional;

import net.minecraft.class_1799;

public interface ItemOverlay {

    boolean appliesTo(class_1799 stack);
    Optional<OverlayResult> evaluate(OverlayContext context);
    default boolean isDynamic() { return false; }
}
