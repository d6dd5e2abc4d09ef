package io.max.monumentum.mixin.render;

import io.max.monumentum.feature.FeatureDirectory;
import io.max.monumentum.feature.item.overlay.ItemOverlayRenderableFeature;
import io.max.monumentum.feature.item.overlay.api.OverlayResult;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Generic item overlay hook. Mounts at the HEAD of
 * {@code method_51432(class_327, class_1799, int, int, String)}
 * and asks the central {@link ItemOverlayRenderableFeature} for the active
 * overlays. When at least one {@link OverlayResult} with
 * {@link OverlayResult.RenderMode#TEXT TEXT} mode appears, we cancel the
 * vanilla decoration rendering (which would otherwise stack on top of
 * the same digits we draw).
 */
@Mixin(class_332.class)
public abstract class ItemRendererMixin {

    @Unique
    private static final ItemOverlayRenderableFeature FEATURE =
            FeatureDirectory.get(ItemOverlayRenderableFeature.class);

    @Inject(
            method = "method_51432(Lnet/minecraft/class_327;Lnet/minecraft/class_1799;IILjava/lang/String;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void itemOverlay$renderDecorations(class_327 font, class_1799 itemStack, int x, int y,
                                                @Nullable String text, CallbackInfo ci) {
        // When shouldRun is false, evaluation is skipped entirely and vanilla decorations are
        // untouched.
        if (!FEATURE.shouldRun()) return;

        List<OverlayResult> results = FEATURE.evaluate(itemStack);
        // With no results, nothing of ours is drawn and vanilla renders as usual.
        if (results.isEmpty()) return;

        // Cancel vanilla default-count rendering whenever we have any TEXT-mode
        // overlay — vanilla's count would otherwise double-render on top of ours
        // when both target the corner.
        boolean replacesVanillaCount = false;
        // Only TEXT mode triggers cancellation. Overlays of any other mode are drawn alongside the
        // vanilla decorations.
        for (OverlayResult r : results) {
            if (r.renderMode() == OverlayResult.RenderMode.TEXT) {
                replacesVanillaCount = true;
                break;
            }
        }
        // Cancelling does not return, so the overlays below are still drawn. When not cancelled,
        // vanilla runs afterwards and draws on top of them.
        if (replacesVanillaCount) ci.cancel();

        // Draws every result, TEXT or not, at the slot's x and y, using the instance this hook was
        // invoked on as the drawing target.
        FEATURE.renderDecorations(results, (class_332) (Object) this, font, x, y);
    }
}
