/*
 * Exposes class_437's method_37063 so code can cast a screen to ScreenInvoker and add a widget
 * satisfying all three type bounds.
 */
package io.max.monumentum.mixin;

import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_437.class)
public interface ScreenInvoker {

    @Invoker("method_37063") // addRenderableWidget
    <T extends class_364 & class_4068 & class_6379> T invokeAddRenderableWidget(T widget);

}
