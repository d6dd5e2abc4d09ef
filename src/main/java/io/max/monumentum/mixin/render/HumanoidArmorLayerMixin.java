package io.max.monumentum.mixin.render;

import io.max.monumentum.config.MonumentumConfig;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Suppress rendering of armour pieces on living entities. Configurable via
 * {@link MonumentumConfig#isEntityHideArmorFeatureEnabled} (the
 * umbrella toggle) and two knobs:
 *
 * <ul>
 *   <li>{@code isEntityHideArmorFeatureKeepHead} — when true the head
 *       slot stays rendered while the other slots are hidden.</li>
 *   <li>{@code isEntityHideArmorFeatureOnlyMobs} — when true, players
 *       and armour stands keep their armour; only other entities
 *       get it hidden.</li>
 * </ul>
 */
@Mixin(class_970.class)
public abstract class HumanoidArmorLayerMixin<T extends class_1309, M extends class_572<T>, A extends class_572<T>> {
    /**
     * Called once per slot. Cancelling at HEAD hides only that one piece, so each slot is decided
     * on its own.
     */
    @Inject(method = "method_4169(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;Lnet/minecraft/class_1309;Lnet/minecraft/class_1304;ILnet/minecraft/class_572;)V",
            at = @At("HEAD"),
            cancellable = true)
    private void monumentum$hideArmorPiece(class_4587 poseStack, class_4597 bufferSource,
                                             T livingEntity, class_1304 slot, int packedLight,
                                             A model, CallbackInfo ci) {
        // With the umbrella toggle off, every slot is left to vanilla whatever the knobs say.
        if (!MonumentumConfig.isEntityHideArmorFeatureEnabled) return;
        // Keep-head knob: when set, only the head slot survives the hide pass.
        if (MonumentumConfig.isEntityHideArmorFeatureKeepHead && slot == class_1304.field_6169) {
            // Keep-head is checked before the exemption. The head piece therefore stays on mobs
            // too.
            return;
        }
        // Only-mobs knob: skip when the subject is a player or an armour stand.
        boolean isExempt = livingEntity instanceof class_1657 || livingEntity instanceof class_1531;
        // With only-mobs off, players and armour stands lose their armour like any other entity.
        // isExempt alone changes nothing.
        if (MonumentumConfig.isEntityHideArmorFeatureOnlyMobs && isExempt) return;
        // Reached only when the feature is on and neither knob spared this slot or entity.
        ci.cancel();
    }
}
