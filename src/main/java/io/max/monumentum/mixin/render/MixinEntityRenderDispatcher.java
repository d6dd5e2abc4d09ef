/*
 * Cancels entity rendering at the head of the dispatcher's render call for entities the feature
 * marks applicable, but only while the feature is enabled, a local player exists, and
 * isAdventure() and isInApplicableShard() both hold. Unlike the block entity variant there is no
 * shard-only path, so applicable entities still render when isAdventure() is false.
 */
package io.max.monumentum.mixin.render;

import io.max.monumentum.feature.FeatureDirectory;
import io.max.monumentum.feature.optimization.DecorativeEntityRenderSuppressWhileAdventureFeature;
import io.max.monumentum.service.SessionService;

import net.minecraft.class_1297;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_898.class)
public class MixinEntityRenderDispatcher {

    @Unique
    private static final DecorativeEntityRenderSuppressWhileAdventureFeature FEATURE = FeatureDirectory.get(DecorativeEntityRenderSuppressWhileAdventureFeature.class);

    @Inject(
            method = "method_3954(Lnet/minecraft/class_1297;DDDFFLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", // Using full method signature
            at = @At("HEAD"),
            cancellable = true
    )
    private void onRenderEntity(class_1297 entity, double x, double y, double z, float yaw, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int packedLight, CallbackInfo ci) {
        if (!FEATURE.isEnabled()) return;

        // Applicability is tested before the player lookup, so non-applicable entities return
        // without touching SessionService; the player value inside the lambda is never read.
        if (FEATURE.isApplicableEntity(entity)) {
            SessionService.localPlayer().ifPresent(localPlayer -> {
                if (FEATURE.isAdventure() && FEATURE.isInApplicableShard()) {
                    ci.cancel();
                }
            });
        }
    }
}
