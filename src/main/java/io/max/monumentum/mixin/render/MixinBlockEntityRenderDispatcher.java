/*
 * Cancels block entity rendering at the start of the dispatcher's render call while the feature is
 * enabled and a local player exists. Two independent conditions each cancel: isAdventure()
 * together with isInApplicableShard() suppresses every block entity, while
 * isSpecialBlockEntityShard() suppresses only those that isApplicableBlockEntity accepts.
 */
package io.max.monumentum.mixin.render;

import io.max.monumentum.feature.FeatureDirectory;
import io.max.monumentum.feature.optimization.DecorativeEntityRenderSuppressWhileAdventureFeature;
import io.max.monumentum.service.SessionService;

import net.minecraft.class_2586;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_824;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_824.class)
public class MixinBlockEntityRenderDispatcher {

    @Unique
    private static final DecorativeEntityRenderSuppressWhileAdventureFeature FEATURE = FeatureDirectory.get(DecorativeEntityRenderSuppressWhileAdventureFeature.class);

    @Inject(
            method = "method_3555(Lnet/minecraft/class_2586;FLnet/minecraft/class_4587;Lnet/minecraft/class_4597;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private <E extends class_2586> void onRenderBlockEntity(E blockEntity, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, CallbackInfo ci) {
        if (!FEATURE.isEnabled()) return;

        // The player value itself is unused; its presence alone gates both checks, so without a
        // local player nothing is ever cancelled.
        SessionService.localPlayer().ifPresent(localPlayer -> {
            if (FEATURE.isAdventure() && FEATURE.isInApplicableShard()) {
                ci.cancel();
            }

            if (FEATURE.isSpecialBlockEntityShard() && FEATURE.isApplicableBlockEntity(blockEntity)) {
                ci.cancel();
            }
        });
    }
}
