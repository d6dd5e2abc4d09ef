/*
 * Bundles the stack, client and slot location handed to an overlay, with lore lines fetched from
 * the supplier each time loreLines is called.
 */
package io.max.monumentum.feature.item.overlay.api;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1799;
import net.minecraft.class_310;

public record OverlayContext(
        class_1799 stack,
        class_310 minecraft,
        SlotLocation slotLocation,
        Supplier<List<String>> loreLinesSupplier
) {

    public enum SlotLocation { HOTBAR, INVENTORY, UNKNOWN }

    public List<String> loreLines() {
        return loreLinesSupplier.get();
    }
}
