/*
 * Key action for debugging that writes the hovered slot item's tag to the log. It is always
 * enabled because its supplier returns true. handleKeyPressed returns true only when the tag was
 * logged. A null slot or a null tag logs an error and returns false instead.
 */
package io.max.monumentum.feature.container.inventory;

import io.max.monumentum.Monumentum;
import io.max.monumentum.feature.base.ConfigurableFeature;

import net.minecraft.class_1735;

public final class NastyInventoryThingsFeature extends ConfigurableFeature {
    public NastyInventoryThingsFeature() {
        super(() -> true);
    }
    
    /**
     * Logs the tag of the item in the hovered slot.
     *
     * @return true if the event was handled, false otherwise
     */
    public boolean handleKeyPressed(class_1735 hoveredSlot) {
        if (!isEnabled()) return false;
        if (hoveredSlot == null) {
            Monumentum.error("hoveredSlot is null", "NastyInventoryThingsFeature.handleKeyPressed(Slot hoveredSlot):hoveredSlot is null!");
            return false;
        }

        // The item's string form goes into the error message, so the log still shows which item
        // had no tag.
        if (hoveredSlot.method_7677().method_7969() == null) {
            Monumentum.error("Following item's tag is null", hoveredSlot.method_7677().toString());
            return false;
        }

        Monumentum.forceLog(hoveredSlot.method_7677().method_7969().toString());

        return true;
    }
}
