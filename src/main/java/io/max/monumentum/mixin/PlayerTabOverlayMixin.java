/*
 * Cancels class_355's render method at its head whenever the custom tab list feature reports that
 * it should run, so none of that method's drawing happens. GuiTablistRenderMixin draws the
 * replacement under the same condition.
 */
package io.max.monumentum.mixin;

import io.max.monumentum.feature.FeatureDirectory;
import io.max.monumentum.feature.tablist.MonumentumCustomTablistGuiFeature;

import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_332;
import net.minecraft.class_355;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_355.class)
public abstract class PlayerTabOverlayMixin {

    @Unique private static final MonumentumCustomTablistGuiFeature FEATURE =
            FeatureDirectory.get(MonumentumCustomTablistGuiFeature.class);

    @Inject(
            method = "method_1919(Lnet/minecraft/class_332;ILnet/minecraft/class_269;Lnet/minecraft/class_266;)V", // render
            at = @At("HEAD"),
            cancellable = true
    )
    private void monumentum$suppressVanillaTablist(
            class_332 guiGraphics,
            int scaledWindowWidth,
            class_269 scoreboard,
            class_266 objective,
            CallbackInfo ci
    ) {
        // When the feature should not run, the original render proceeds unchanged. Unlike the
        // custom drawing, this suppression does not depend on the player list key being held.
        if (!FEATURE.shouldRun()) return;
        ci.cancel();
    }
}
