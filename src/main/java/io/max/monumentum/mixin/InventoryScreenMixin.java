/*
 * Drives the inventory buttons feature from class_490. The feature is reset and drawn once at the
 * end of method_25426, then drawn again after every method_25394 call. The screen passes itself,
 * seen through the AbstractContainerScreenAccessor it implements.
 */
package io.max.monumentum.mixin;

import io.max.monumentum.feature.FeatureDirectory;
import io.max.monumentum.feature.container.inventory.MonumentaInventoryButtonsFeature;
import io.max.monumentum.mixin.accessor.AbstractContainerScreenAccessor;

import net.minecraft.class_332;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_490.class)
public abstract class InventoryScreenMixin implements AbstractContainerScreenAccessor {

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void onInit(final CallbackInfo ci) {
        // Reset comes before tryRender, so each init draws from a freshly reset feature.
        FeatureDirectory.get(MonumentaInventoryButtonsFeature.class).resetFeature();
        FeatureDirectory.get(MonumentaInventoryButtonsFeature.class).tryRender(this);
    }

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void onRender(final class_332 g, final int mouseX, final int mouseY, final float partialTick, final CallbackInfo ci) {
        FeatureDirectory.get(MonumentaInventoryButtonsFeature.class).tryRender(this);
    }

}
