/*
 * Offers each mouse button event to the registered mouse-press features, in directory order,
 * before class_312 handles it. The first feature that returns true cancels the original handling.
 */
package io.max.monumentum.mixin;

import io.max.monumentum.feature.FeatureDirectory;
import io.max.monumentum.feature.IMousePressFeature;

import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public abstract class MouseHandlerMixin {

    @Inject(method = "method_1601(JIII)V",
            at = @At("HEAD"),
            cancellable = true)
    private void monumentum$onPress(
            long window,
            int button,
            int action,
            int modifiers,
            CallbackInfo ci
    ) {
        // There is no shouldRun check here, so each feature must gate itself. The break means
        // later features never see an event that was already consumed.
        for (IMousePressFeature feature : FeatureDirectory.MOUSE_PRESS_FEATURES)
            if (feature.onMousePress(button, action)) {
                ci.cancel();
                break;
            }
    }
}
