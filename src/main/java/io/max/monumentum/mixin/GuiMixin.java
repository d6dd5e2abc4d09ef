package io.max.monumentum.mixin;

import io.max.monumentum.feature.FeatureDirectory;
import io.max.monumentum.feature.bosses.BossesGuiFeature;
import io.max.monumentum.feature.dungeon.magenta.MagentaDungeonStateFeature;
import io.max.monumentum.feature.dungeon.zenith.ZenithDungeonStateFeature;
import io.max.monumentum.feature.dungeon.zenith.grave.GraveMarkerGuiFeature;
import io.max.monumentum.feature.helper.enchantment.multiload.MultiloadHelperGuiFeature;
import io.max.monumentum.feature.poi.PoiStopwatchGuiFeature;
import io.max.monumentum.feature.vitals.mob.MobsVitalsGuiFeature;
import io.max.monumentum.feature.vitals.players.PlayersVitalsGuiFeature;
import io.max.monumentum.util.helper.MessageRelay;

import net.minecraft.class_2561;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class GuiMixin {

    @Shadow
    public abstract void method_1753(final class_332 guiGraphics, final float tickDelta);
    /**
     * Cancelling at HEAD skips the whole method, so the message is never shown.
     */
    @Inject(method = "method_1758", at = @At("HEAD"), cancellable = true)
    private void onOverlayMessage(final class_2561 component, final boolean tinted, final CallbackInfo ci) {
        if (MessageRelay.INSTANCE.shouldCancelActionBar(component)) {
            ci.cancel();
        }
    }

    /**
     * These run after the rest of method_1753. The call order is the draw order: features lower in
     * the list paint over earlier ones where they overlap. All of them draw with the same
     * guiGraphics.
     */
    @Inject(method = "method_1753", at = @At("TAIL"))
    private void onRender(final class_332 guiGraphics, final float tickDelta, final CallbackInfo ci) {
        FeatureDirectory.get(MobsVitalsGuiFeature.class).render(guiGraphics);
        FeatureDirectory.get(PlayersVitalsGuiFeature.class).render(guiGraphics);
        FeatureDirectory.get(MultiloadHelperGuiFeature.class).render(guiGraphics);
        FeatureDirectory.get(PoiStopwatchGuiFeature.class).render(guiGraphics);
        FeatureDirectory.get(BossesGuiFeature.class).render(guiGraphics);
        FeatureDirectory.get(GraveMarkerGuiFeature.class).render(guiGraphics);
        FeatureDirectory.get(ZenithDungeonStateFeature.class).render(guiGraphics);
        FeatureDirectory.get(MagentaDungeonStateFeature.class).render(guiGraphics);
    }

}
