/*
 * Draws a vitals label at each nearby player's projected screen position while the feature is
 * enabled. For each player from NearbyPlayerQuery it projects the position and builds the label
 * and scale from PlayerVitals. It then draws between the paired calls around try and finally.
 */
package io.max.monumentum.feature.vitals.players;

import io.max.monumentum.config.Config;
import io.max.monumentum.feature.base.ConfigurableGuiFeature;
import io.max.monumentum.feature.base.GuiFeature;
import io.max.monumentum.util.helper.InWorldViaMatrixToScreenHelper;
import io.max.monumentum.util.provider.monumenta.classinfo.ClassInfoProvider;

import java.awt.Color;

import net.minecraft.class_1657;
import net.minecraft.class_2561;

import org.joml.Vector2f;

public final class PlayersVitalsGuiFeature extends ConfigurableGuiFeature {

    public PlayersVitalsGuiFeature() {
        super(() -> Config.isPlayersVitalsEnabled);
    }

    private static final Color VITALS_COLOR = new Color(0xFFFFFF);

    @Override
    public byte getStyle() {
        return 2;
    }

    @Override
    public boolean shouldRender() {
        // With the class restriction off, the label shows for every class. With it on, it shows
        // only when the provider reports exactly Cleric or Dawnbringer, case-sensitive.
        if (!Config.isShouldShowPlayerVitalsOnlyPlayingClericAndDawn) return true;

        final String monumentaClass = ClassInfoProvider.getCurrentPlayerClass();
        return monumentaClass.equals("Cleric") || monumentaClass.equals("Dawnbringer");
    }

    @Override
    protected void render() {
        for (final class_1657 player : NearbyPlayerQuery.resolve(localPlayer(), clientLevel())) {
            final Vector2f screenPos = InWorldViaMatrixToScreenHelper.worldToScreen(player);
            // Players for which worldToScreen returns null get no label.
            if (screenPos == null) continue;

            final PlayerVitals vitals = PlayerVitals.of(player);
            final class_2561 label = vitals.format(player);
            final float scale = vitals.scale();

            getGuiGraphics().method_51448().method_22903();
            try {
                getGuiGraphics().method_51448().method_46416(screenPos.x, screenPos.y, 0.0f);
                getGuiGraphics().method_51448().method_22905(scale, scale, 1.0f);
                // The x offset is minus half the method_27525 result, integer-divided, so 41 gives
                // -20.
                drawString(new GuiFeature.RenderableString(label, -getFont().method_27525(label) / 2, 0, VITALS_COLOR));
            } finally {
                // Sits in finally so it runs once for each call made before try, even if drawing
                // throws.
                getGuiGraphics().method_51448().method_22909();
            }
        }
    }

}
