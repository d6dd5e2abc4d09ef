/*
 * Cancels class_839's method_3569 at its head while the render-suppress feature is enabled, so
 * none of that renderer's drawing runs for the spawner. It is paired with
 * SpawnerBlockEntityTickMixin, which drops the tick under the same check.
 */
package io.max.monumentum.mixin.block.spawner;

import io.max.monumentum.feature.FeatureDirectory;
import io.max.monumentum.feature.optimization.EntityInsideSpawnerRenderSuppressFeature;

import net.minecraft.class_2636;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_839;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_839.class)
public class SpawnerRendererMixin {

    /**
     * Resolved once when the class is initialised. isEnabled is read on each call, so toggling the
     * feature takes effect on the next render call without a reload.
     */
    @Unique private static final EntityInsideSpawnerRenderSuppressFeature ENTITY_INSIDE_SPAWNER_RENDER_SUPPRESS_FEATURE =
            FeatureDirectory.get(EntityInsideSpawnerRenderSuppressFeature.class);

    @Inject(method = "method_3569(Lnet/minecraft/class_2636;FLnet/minecraft/class_4587;Lnet/minecraft/class_4597;II)V",
            at = @At("HEAD"),
            cancellable = true)
    private void monumentum$suppressSpawnerRender(
            class_2636 spawnerBlockEntity,
            float partialTick,
            class_4587 poseStack,
            class_4597 multiBufferSource,
            int packedLight,
            int packedOverlay,
            CallbackInfo ci
    ) {
        // Cancel this renderable if the spawner feature is enabled
        if (ENTITY_INSIDE_SPAWNER_RENDER_SUPPRESS_FEATURE.isEnabled()) ci.cancel();
    }

}
