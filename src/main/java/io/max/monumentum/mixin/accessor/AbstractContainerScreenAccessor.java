package io.max.monumentum.mixin.accessor;

import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor giving public read access to the top/left of the GUI which can be used in conjunction with the
 * already existing public getters, for recreating the position of the GUI on screen
 */
@Mixin(class_465.class)
public interface AbstractContainerScreenAccessor {
    /**
     * The string must match the target field name exactly, or the mixin fails to apply.
     */
    @Accessor("field_2776")
    int getLeftPos();

    @Accessor("field_2800")
    int getTopPos();
}
