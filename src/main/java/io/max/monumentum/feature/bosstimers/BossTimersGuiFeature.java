/*
 * Shows boss timer lines from TimersService as a movable HUD stack. extraRenderCondition fetches
 * the list and caches it in bossInfo, hiding the element when the list is empty. render draws the
 * list stored by the most recent check as white lines.
 */
package io.max.monumentum.feature.bosstimers;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.GuiFeature;
import io.max.monumentum.feature.HudPosition;
import io.max.monumentum.feature.PositionableGuiFeature;
import io.max.monumentum.service.TimersService;

import java.awt.Color;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;

public final class BossTimersGuiFeature extends PositionableGuiFeature {

    /**
     * Starts as an empty list, so render never sees null.
     */
    private List<class_2561> bossInfo = List.of();

    public BossTimersGuiFeature() {
        // The suppliers read the enable flag, anchors and offsets from config on each call, so
        // config edits take effect at once; the setter writes all four placement values back.
        super("Bosses Timers",
                new HudPosition(
                        () -> MonumentumConfig.isBossesFeatureEnabled,
                        () -> MonumentumConfig.bossesFeatureAnchorX,
                        () -> MonumentumConfig.bossesFeatureAnchorY,
                        () -> MonumentumConfig.bossesFeatureXOffset,
                        () -> MonumentumConfig.bossesFeatureYOffset,
                        (ax, ay, ox, oy) -> {
                            MonumentumConfig.bossesFeatureAnchorX    = ax;
                            MonumentumConfig.bossesFeatureAnchorY    = ay;
                            MonumentumConfig.bossesFeatureXOffset = ox;
                            MonumentumConfig.bossesFeatureYOffset = oy;
                        }));
    }

    @Override
    protected boolean extraRenderCondition() {
        // Refreshes the cache on every check, so render draws the newest timers.
        bossInfo = TimersService.getBossInfo();
        return !bossInfo.isEmpty();
    }

    @Override
    protected void render(class_332 graphics, int guiWidth, int guiHeight) {
        // Each timer line is drawn in white, spaced by the configured line height.
        drawPositionedStack(graphics, this,
                bossInfo.stream()
                        .map(c -> new GuiFeature.RenderableLine(c, Color.WHITE))
                        .toList(),
                MonumentumConfig.bossesFeatureLineHeight);
    }
}
