/*
 * Hooks two paths of class_329. Every incoming action bar message goes to MessageRelayService,
 * which may cancel its display. The health bar draw forwards its placement and health values to
 * the lifeline heart overlay.
 */
package io.max.monumentum.mixin;

import io.max.monumentum.feature.FeatureDirectory;
import io.max.monumentum.feature.helper.clas.LifelineHeartIconOverlayFeature;
import io.max.monumentum.service.MessageRelayService;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class GuiMixin {

    @Inject(method = "method_1758", at = @At("HEAD"), cancellable = true)
    private void onOverlayMessage(final class_2561 component, final boolean tinted, final CallbackInfo ci) {
        MessageRelayService.INSTANCE.processIncomingActionBar(component);
        // Processing runs before the cancel check, so messages that end up hidden are still seen
        // by the relay.
        if (MessageRelayService.INSTANCE.shouldCancelActionBar(component)) {
            ci.cancel();
        }
    }

    /**
     * The hearts' position and the player's health as the health bar is drawn, for the lifeline
     * icons drawn over them.
     */
    @Inject(method = "method_37298", at = @At("HEAD"))
    private void onRenderHealthBar(final class_332 guiGraphics, final class_1657 player, final int x, final int y,
                                   final int lines, final int regeneratingHeartIndex, final float maxHealth,
                                   final int lastHealth, final int health, final int absorption, final boolean blinking,
                                   final CallbackInfo ci) {
        // Runs at HEAD, before the original method body; only x, y, maxHealth and absorption are
        // passed on.
        FeatureDirectory.get(LifelineHeartIconOverlayFeature.class).onRenderHearts(x, y, maxHealth, absorption);
    }
}
