package io.max.monumentum.mixin;

import io.max.monumentum.service.MessageRelayService;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_7439;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public abstract class MessageRelayMixin {

    /**
     * Cancellable at HEAD, so a cancelled message never reaches the rest of the handler. Order
     * 1500 applies this after mixins left at the default order of 1000.
     */
    @Inject(method = "method_43596(Lnet/minecraft/class_7439;)V", at = @At("HEAD"), cancellable = true, order = 1500)
    private void monumentum$relayChat(class_7439 clientboundSystemChatPacket, CallbackInfo ci) {
        // Only process the message when the packet is handled on the client thread
        if (!class_310.method_1551().method_18854()) return;

        // This line is reached only when the thread check passes. Otherwise the message is neither
        // relayed nor cancelled on that call.
        final class_2561 message = clientboundSystemChatPacket.comp_763();

        // Fire off our event to all listeners
        MessageRelayService.INSTANCE.processIncomingChat(message);

        // If any of our relay features requested to cancel, do so
        if (MessageRelayService.INSTANCE.shouldCancelChat(message)) ci.cancel();
    }

}
