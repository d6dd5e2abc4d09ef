/*
 * After each return from the class_332 method matching the given descriptor, hands the graphics
 * object, font, stack and position to the item overlay feature so it can add its own decorations.
 */
package io.max.monumentum.mixin;

import io.max.monumentum.feature.FeatureDirectory;
import io.max.monumentum.feature.container.item.overlay.ItemOverlayRenderableFeature;

import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_332.class)
public abstract class ItemRendererMixin {

    @Inject(method = "method_51432(Lnet/minecraft/class_327;Lnet/minecraft/class_1799;IILjava/lang/String;)V", at = @At("RETURN"))
    private void itemOverlay$renderDecorations(
            final class_327 font,
            final class_1799 stack,
            final int x,
            final int y,
            @Nullable final String countLabelOverride,
            final CallbackInfo ci
    ) {
        // Java won't cast this mixin type straight to the unrelated class_332, so the cast goes
        // through Object; once applied, this is the class_332 instance.
        FeatureDirectory.get(ItemOverlayRenderableFeature.class)
                .renderDecorations((class_332)(Object)this, font, stack, x, y);
    }

}
