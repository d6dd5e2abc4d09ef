/*
 * Skips class_2636's static method_31696 entirely while the render-suppress feature is enabled,
 * cancelling it at its head before any of its work. SpawnerRendererMixin applies the same
 * isEnabled check to rendering, so enabling the feature stops both.
 */
package io.max.monumentum.mixin.block.spawner;

import io.max.monumentum.feature.FeatureDirectory;
import io.max.monumentum.feature.optimization.EntityInsideSpawnerRenderSuppressFeature;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2636;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2636.class)
public class SpawnerBlockEntityTickMixin {

    /**
     * Looked up once at class initialisation. The check uses isEnabled rather than shouldRun,
     * unlike the tab list and container hooks.
     */
    @Unique private static final EntityInsideSpawnerRenderSuppressFeature ENTITY_INSIDE_SPAWNER_RENDER_SUPPRESS_FEATURE =
            FeatureDirectory.get(EntityInsideSpawnerRenderSuppressFeature.class);

    @Inject(method = "method_31696(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/minecraft/class_2636;)V",
            at = @At("HEAD"),
            cancellable = true)
    private static void monumentum$suppressSpawnerTick(
            class_1937 level,
            class_2338 blockPos,
            class_2680 blockState,
            class_2636 spawnerBlockEntity,
            CallbackInfo ci
    ) {
        // Cancel this tick subroutine if the feature is enabled
        if (ENTITY_INSIDE_SPAWNER_RENDER_SUPPRESS_FEATURE.isEnabled()) ci.cancel();
    }

}
