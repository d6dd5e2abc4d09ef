package io.max.monumentum.mixin;

import io.max.monumentum.feature.ContainerFeature;
import io.max.monumentum.feature.FeatureDirectory;
import io.max.monumentum.feature.IKeyPressableFeature;
import io.max.monumentum.feature.developer.ItemTagsLoggerFeature;
import io.max.monumentum.util.Keybinds;

import net.minecraft.class_1735;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Runs every container feature from the screen's own render and key hooks. Each feature is
 * filtered by shouldRun and appliesTo on every call.
 */
@Mixin(class_465.class)
public abstract class AbstractContainerScreenMixin {

	@Shadow protected class_1735 field_2787;

	/**
	 * TAIL runs after the screen has drawn itself, so anything a feature renders here ends up on
	 * top of the container.
	 */
	@Inject(
			method = "method_25394(Lnet/minecraft/class_332;IIF)V",
			at = @At("TAIL")
	)
	private void monumentum$onRender(class_332 guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
		// The cast through Object is needed because the mixin class is not a subtype of the target
		// type.
		final class_465<?> screen = (class_465<?>) (Object) this;

		// Iterate through all defined and registered container features
		for (ContainerFeature feature : FeatureDirectory.CONTAINER_FEATURES) {
			// If the feature should not run, move onto the next feature
			if (!feature.shouldRun()) continue;
			// If the current screen is not a valid screen that the feature should run at, move onto the next feature
			if (!feature.appliesTo(screen)) continue;

			// Allow the feature to update itself with the current screen's data
			// Things like rendering or populating internal feature variables via parsing currently rendered inventory data
			feature.update(guiGraphics, screen);
		}
	}

	@Inject(
			method = "method_25404(III)Z",
			at = @At("HEAD"),
			cancellable = true
	)
	private void monumentum$onKeyPressed(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
		final class_465<?> screen = (class_465<?>) (Object) this;

		// The item tags key logs the tags of the hovered slot's item.
		if (Keybinds.itemDebugLog.matches(keyCode, scanCode)) {
			FeatureDirectory.get(ItemTagsLoggerFeature.class).logItemsTags(field_2787);
		}

		// Iterate through all defined and registered container features
		for (ContainerFeature feature : FeatureDirectory.CONTAINER_FEATURES) {
			// If the feature is not a key pressable feature, then don't bother trying to fire off the keyPressed event
			if (!(feature instanceof IKeyPressableFeature keyPressableFeature)) continue;

			// If the feature should not run, move onto the next feature
			if (!feature.shouldRun()) continue;
			// If the current screen is not a valid screen that the feature should run at, move onto the next feature
			if (!feature.appliesTo(screen)) continue;

			// Allow the feature to fire off key pressed events (if possible)
			if (keyPressableFeature.keyPressed(keyCode, scanCode, modifiers)) {
				// Setting a return value cancels the rest of the target method, so the screen's
				// own key handling is skipped and true is returned. The break keeps later features
				// from seeing a key that was already handled.
				cir.setReturnValue(true);
				break;
			}
		}
	}

}
