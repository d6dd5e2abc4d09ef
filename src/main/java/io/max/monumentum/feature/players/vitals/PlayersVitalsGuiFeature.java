/*
 * Shows each nearby player's health as floating text and, in glow mode, publishes per-player glow
 * colors to ForcedGlowRegistry. tick() rebuilds renderEntries from scratch on every call and
 * refreshes classAllowed. render() only projects and draws the stored entries, so it shows what
 * the last tick computed. The same configured color list drives both the label color and the glow
 * color.
 */
package io.max.monumentum.feature.players.vitals;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.GuiFeature;
import io.max.monumentum.feature.ITickableFeature;
import io.max.monumentum.service.monumenta.classinfo.MonumentaClass;
import io.max.monumentum.service.monumenta.classinfo.MonumentaClassProviderService;
import io.max.monumentum.util.helper.InWorldViaMatrixToScreenHelper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_742;

import org.joml.Vector2f;

/**
 * Renders health and absorption text above nearby players and, in glow mode,
 * colors their glow by remaining health.
 */
public final class PlayersVitalsGuiFeature extends GuiFeature implements ITickableFeature {
    /**
     * Refilled by every tick and read by render, so entries never carry over from one tick to the
     * next.
     */
    private final List<VitalsEntry> renderEntries = new ArrayList<>(16);
    private boolean classAllowed = true;

    public PlayersVitalsGuiFeature() {
        super(() -> MonumentumConfig.isPlayersVitalsEnabled);
    }

    @Override
    protected boolean extraRenderCondition() {
        return classAllowed;
    }

    @Override
    public void tick() {
        // True unless the cleric/dawn-only option is on and the current class is neither
        // DAWNBRINGER nor CLERIC.
        classAllowed = !MonumentumConfig.isShouldShowPlayerVitalsOnlyPlayingClericAndDawn
                || MonumentaClassProviderService.getCurrentClass() == MonumentaClass.DAWNBRINGER
                || MonumentaClassProviderService.getCurrentClass() == MonumentaClass.CLERIC;

        var local = mc().field_1724;
        var level = mc().field_1687;

        renderEntries.clear();

        // renderEntries is already empty, and clearing the registry here stops old glow colors
        // from staying active while the feature cannot run.
        if (!shouldRun() || !classAllowed || getFont() == null || local == null || level == null) {
            ForcedGlowRegistry.clear();
            return;
        }

        boolean glowMode = MonumentumConfig.isPlayersVitalsGlowModeEnabled;

        Map<UUID, Integer> glowColors = glowMode ? new HashMap<>() : null;

        for (var player : level.method_18456()) {
            if (player == local || player.method_7325() || player.method_5858(local) > 4096.0) continue;

            float maxHealth = player.method_6063();
            // Players with a maximum health of 200 or more get no label and no glow.
            if (maxHealth >= 200) continue;

            float health = player.method_6032();
            float percent = health / maxHealth;

            if (glowMode) {
                Color c = resolveVitalsColor(percent, MonumentumConfig.playersVitalsGlowColors);
                // getRGB packs alpha into the top byte, so the mask keeps only 0xRRGGBB, the
                // packed form ForcedGlowRegistry stores.
                glowColors.put(player.method_5667(), c.getRGB() & 0x00FFFFFF);
            }

            var label = formatVitals(player, health, maxHealth, percent);

            // Lower health gives a larger label: at full health (1.0) the scale is 0.4 × 2.5 =
            // 1.0, and at 0.4 it is 2.5.
            float scale = (1.4f - percent) * 2.5f;

            renderEntries.add(new VitalsEntry(
                    player,
                    label,
                    getFont().method_27525(label),
                    scale
            ));
        }

        // The registry is replaced as a whole each tick, so players who dropped out of the loop
        // lose their glow.
        if (glowMode) {
            ForcedGlowRegistry.set(glowColors);
        } else {
            ForcedGlowRegistry.clear();
        }
    }

    @Override
    protected void render(class_332 graphics, int guiWidth, int guiHeight) {
        // The text toggle is checked only here, so glow colors still apply when the text is off.
        if (renderEntries.isEmpty() || !MonumentumConfig.isPlayersVitalsTextEnabled) return;

        for (var ve : renderEntries) {
            Vector2f screenPos = InWorldViaMatrixToScreenHelper.worldToScreen(ve.player);

            if (screenPos == null) continue;

            graphics.method_51448().method_22903();
            // The finally block pops the matrix pushed above even if drawing throws, which keeps
            // the matrix stack balanced.
            try {
                graphics.method_51448().method_46416(screenPos.x, screenPos.y, 0.0F);
                graphics.method_51448().method_22905(ve.scale, ve.scale, 1.0f);

                // The width was measured at tick time in unscaled units, so x = -width/2 centers
                // the label on the projected point once the scale is applied.
                drawString(graphics, new RenderableString(ve.label, -ve.labelWidth / 2, 0, Color.WHITE));
            } finally {
                graphics.method_51448().method_22909();
            }
        }
    }

    /**
     * Health and maximum health are truncated to ints, and absorption is shown only when it is at
     * least 1. For example, health 14.7, absorption 4.2 and maximum 20 give "14+4/20".
     */
    private class_2561 formatVitals(class_742 p, float health, float maxHealth, float percent) {
        int absorption = (int) p.method_6067();
        var comp = class_2561.method_43470(String.valueOf((int) health))
                .method_54663(resolveVitalsColor(percent, MonumentumConfig.playersVitalsGlowColors).getRGB());

        if (absorption >= 1) comp.method_10852(class_2561.method_43470("+" + absorption).method_27692(class_124.field_1080));
        comp.method_10852(class_2561.method_43470("/" + (int) maxHealth).method_27692(class_124.field_1063));
        if (p.method_5809()) comp.method_10852(class_2561.method_43470("🔥").method_27692(class_124.field_1080));
        if (p.method_5771()) comp.method_10852(class_2561.method_43470("❗").method_27692(class_124.field_1080));

        return comp;
    }


    /**
     * Splits 0 to 1 into equal bands, one per color, with the first color for the lowest health.
     * Null or empty gives white, and a single color is always returned as is. With 4 colors, 0.6
     * gives index 2, while 1.0 gives 4, which is capped to 3.
     */
    private Color resolveVitalsColor(float percent, List<Color> colors) {
        if (colors == null || colors.isEmpty()) {
            return Color.WHITE;
        }
        if (colors.size() == 1) {
            return colors.get(0);
        }

        float clampedPercent = Math.max(0.0f, Math.min(percent, 1.0f));

        int index = (int) (clampedPercent * colors.size());

        if (index >= colors.size()) {
            index = colors.size() - 1;
        }

        return colors.get(index);
    }


    private record VitalsEntry(class_742 player, class_2561 label, int labelWidth, float scale) {
    }
}
