/*
 * Makes the targeted static class_1764 check report true for the passed class_1799 when the
 * multiload fix is enabled, the helper's multiload state is active and that state still counts
 * more than zero ammo. In every other case the vanilla check runs unchanged.
 */
package io.max.monumentum.mixin.item;

import io.max.monumentum.feature.FeatureDirectory;
import io.max.monumentum.feature.fix.MultiLoadFixFeature;
import io.max.monumentum.feature.helper.enchantment.multiload.MultiloadHelperGuiFeature;

import net.minecraft.class_1764;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1764.class)
public abstract class CrossbowItemMultiloadMixin {
    @Unique private static final MultiloadHelperGuiFeature HELPER = FeatureDirectory.get(MultiloadHelperGuiFeature.class);
    @Unique private static final MultiLoadFixFeature FEATURE = FeatureDirectory.get(MultiLoadFixFeature.class);

    /**
     * Injected at HEAD, so setting a return value skips the original body entirely. The passed
     * stack itself is never inspected; only the helper's state decides.
     */
    @Inject(method = "method_7781(Lnet/minecraft/class_1799;)Z", at = @At("HEAD"), cancellable = true)
    private static void allowChargeIfHasAmmo(class_1799 itemStack, CallbackInfoReturnable<Boolean> ci) {
        if (!FEATURE.isEnabled()) {
            return;
        }
        if (!HELPER.getMultiLoadState().isActive()) {
            return;
        }
        if (HELPER.getMultiLoadState().getCurrentAmmo() > 0) {
            ci.setReturnValue(true);
        }
    }
}
