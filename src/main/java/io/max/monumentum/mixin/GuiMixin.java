package io.max.monumentum.mixin;

import io.max.monumentum.service.MessageRelayService;

import net.minecraft.class_2561;
import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class GuiMixin {

    /**
     * Cancelling at HEAD skips the whole method, so the message is never shown.
     */
    @Inject(method = "method_1758", at = @At("HEAD"), cancellable = true)
    private void onOverlayMessage(final class_2561 component, final boolean tinted, final CallbackInfo ci) {
        MessageRelayService.INSTANCE.processIncomingActionBar(component);
        if (MessageRelayService.INSTANCE.shouldCancelActionBar(component)) {
            ci.cancel();
        }
    }
}
