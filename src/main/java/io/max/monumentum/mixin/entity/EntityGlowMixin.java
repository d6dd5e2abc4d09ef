package io.max.monumentum.mixin.entity;

import io.max.monumentum.feature.FeatureDirectory;
import io.max.monumentum.feature.players.vitals.ForcedGlowRegistry;
import io.max.monumentum.feature.players.vitals.PlayersVitalsGuiFeature;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Forces glowing state + color on every {@link class_1297} based on
 * {@link ForcedGlowRegistry}, while {@link PlayersVitalsGuiFeature} is enabled.
 *
 * <p>Two injection points:
 * <ul>
 *   <li>{@code method_5851()} RETURN → return true when registry says so.</li>
 *   <li>{@code method_22861()} HEAD → return the registry's color.</li>
 * </ul>
 */
@Mixin(class_1297.class)
public abstract class EntityGlowMixin {
    /**
     * Resolved once at class load. Both hooks check isEnabled on every call, so turning the
     * feature off gives back the vanilla results without touching the registry.
     */
    @Unique private static final PlayersVitalsGuiFeature FEATURE =
            FeatureDirectory.get(PlayersVitalsGuiFeature.class);

    /**
     * RETURN: the vanilla result is computed first and can only be overridden to true. A registry
     * entry can add glow but never remove it.
     */
    @Inject(method = "method_5851()Z",
            at = @At("RETURN"), cancellable = true)
    private void monumentum$forceGlow(CallbackInfoReturnable<Boolean> cir) {
        if (!FEATURE.isEnabled()) return;
        class_1297 self = (class_1297) (Object) this;
        if (ForcedGlowRegistry.isForced(self.method_5667())) {
            cir.setReturnValue(true);
        }
    }

    /**
     * HEAD: when the entity is forced, the vanilla color code is skipped entirely. Otherwise it
     * runs unchanged.
     */
    @Inject(method = "method_22861()I",
            at = @At("HEAD"), cancellable = true)
    private void monumentum$glowColor(CallbackInfoReturnable<Integer> cir) {
        if (!FEATURE.isEnabled()) return;
        class_1297 self = (class_1297) (Object) this;
        if (ForcedGlowRegistry.isForced(self.method_5667())) {
            cir.setReturnValue(ForcedGlowRegistry.colorFor(self.method_5667()));
        }
    }
}
