/*
 * Bundles the stack, the client instance and the slot location handed to each overlay's evaluate.
 * The two-argument factory fills in UNKNOWN for the location.
 */
package io.max.monumentum.feature.container.item.overlay;

import net.minecraft.class_1799;
import net.minecraft.class_310;

public record OverlayContext(class_1799 stack, class_310 minecraft, SlotLocation slotLocation) {

    /**
     * Posizioni possibili dello slot
     */
    public enum SlotLocation {
        HOTBAR,
        INVENTORY,
        UNKNOWN,
    }

    public static OverlayContext of(class_1799 stack, class_310 minecraft) {
        return new OverlayContext(stack, minecraft, SlotLocation.UNKNOWN);
    }

    public static OverlayContext of(class_1799 stack, class_310 minecraft, SlotLocation location) {
        return new OverlayContext(stack, minecraft, location);
    }
}
