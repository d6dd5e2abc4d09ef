package io.max.monumentum.feature.developer;

import io.max.monumentum.Monumentum;
import io.max.monumentum.feature.MonumentumFeature;
import io.max.monumentum.service.ClientMessageService;
import io.max.monumentum.service.SoundService;

import net.minecraft.class_1735;

import org.jetbrains.annotations.Nullable;

/**
 * Log a hovered item's nbt tags to the client log file
 */
public final class ItemTagsLoggerFeature extends MonumentumFeature {

    public ItemTagsLoggerFeature() {
        // Always enabled, so isEnabled() never stops logging.
        super(() -> true);
    }


    /**
     * Logs the item's tags to the client log file.
     *
     * @param hoveredSlot The slot hovered by the player
     * @return true if the item's tags were logged, else false
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean logItemsTags(final @Nullable class_1735 hoveredSlot) {
        if (!this.isEnabled()) return false;

        if (hoveredSlot == null) {
            Monumentum.error("hoveredSlot is null!");
            return false;
        }
        // The slot is non-null here. An item with no tag is reported as an error, and nothing is
        // logged.
        if (hoveredSlot.method_7677().method_7969() == null) {
            Monumentum.error("Hovered item tag(s) are null!", hoveredSlot.method_7677().toString());
            return false;
        }

        // The confirmation and sound come before the log call. Only a null-tag item or slot
        // returns false.
        ClientMessageService.sendClientMessage("Logged tags for the hovered item.");
        SoundService.playNeutral();

        // Log the item tags:
        Monumentum.log(hoveredSlot.method_7677().method_7969().toString());

        return true;
    }
}
