/*
 * Cancels held-item rendering on living entities under the same toggles as armour hiding, reading
 * isEntityHideArmorFeatureEnabled and isEntityHideArmorFeatureOnlyMobs from MonumentumConfig.
 * There is no keep-head style exception here, so every held item of a non-exempt entity is
 * skipped.
 */
package io.max.monumentum.mixin.render;

import io.max.monumentum.config.MonumentumConfig;

import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3881;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;
import net.minecraft.class_811;
import net.minecraft.class_989;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_989.class)
public abstract class ItemInHandLayerMixin<T extends class_1309, M extends class_583<T> & class_3881> {
    @Inject(method = "method_4192(Lnet/minecraft/class_1309;Lnet/minecraft/class_1799;Lnet/minecraft/class_811;Lnet/minecraft/class_1306;Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", at = @At("HEAD"), cancellable = true)
    private void monumentum$hideHeldItem(T livingEntity, class_1799 itemStack, class_811 transformType,
                                          class_1306 arm, class_4587 poseStack, class_4597 bufferSource,
                                          int packedLight, CallbackInfo ci) {
        if (!MonumentumConfig.isEntityHideArmorFeatureEnabled) return;
        // The exemption matches the armour layer's: entities of class_1657 or class_1531 keep
        // their items only when OnlyMobs is set; with OnlyMobs off every entity loses them, exempt
        // or not.
        boolean isExempt = livingEntity instanceof class_1657 || livingEntity instanceof class_1531;
        if (MonumentumConfig.isEntityHideArmorFeatureOnlyMobs && isExempt) return;
        ci.cancel();
    }
}
