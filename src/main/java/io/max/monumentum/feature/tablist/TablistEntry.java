package io.max.monumentum.feature.tablist;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * An immutable single tablist line.
 *
 * @param displayName Processed line text.
 * @param skin        The player skin texture, or {@code null} for non-player sections.
 */
public record TablistEntry(
        class_2561 displayName,
        @Nullable class_2960 skin
) {
}
