/*
 * Draws the custom tab list at the end of class_329's method_1753, but only while the feature says
 * it should run and the player list key is held. PlayerTabOverlayMixin cancels the other tab list
 * render under the same shouldRun condition, so this drawing takes its place.
 */
package io.max.monumentum.mixin;

import io.max.monumentum.feature.FeatureDirectory;
import io.max.monumentum.feature.tablist.MonumentumCustomTablistGuiFeature;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class GuiTablistRenderMixin {

	/**
	 * Looked up once when the class is initialised, so each render call skips the directory
	 * lookup.
	 */
	@Unique private static final MonumentumCustomTablistGuiFeature FEATURE =
			FeatureDirectory.get(MonumentumCustomTablistGuiFeature.class);

	@Inject(
			method = "method_1753(Lnet/minecraft/class_332;F)V",
			at = @At("TAIL")
	)
	private void monumentum$renderTablistOnTop(class_332 guiGraphics, float partialTick, CallbackInfo ci) {
		if (!FEATURE.shouldRun()) return;

		// If the player isn't holding the player list key, don't render the custom tab list
		if (!class_310.method_1551().field_1690.field_1907.method_1434()) return;

		FEATURE.render(guiGraphics, guiGraphics.method_51421(), guiGraphics.method_51443());
	}

}
