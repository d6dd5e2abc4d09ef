package io.max.monumentum.mixin.accessor;

import net.minecraft.class_2561;
import net.minecraft.class_355;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor giving back the header and footer text from the player tab overlay
 */
@Mixin(class_355.class)
public interface PlayerTabOverlayAccessor {
    /**
     * Accessors read the field at call time; nothing is cached here.
     */
    @Accessor("field_2153")
    class_2561 getHeader();
    @Accessor("field_2154")
    class_2561 getFooter();
}
