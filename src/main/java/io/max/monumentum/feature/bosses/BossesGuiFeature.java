/*
 * Shows the boss information lines read from the tablist as a movable HUD stack. The constructor
 * binds a HudPosition to Config: the suppliers read the enabled flag, anchor and offset, and the
 * four-argument setter writes them back when the element is moved. shouldRender and render each
 * query the provider on their own. render then colours every line white and draws the stack at the
 * configured line height.
 */
package io.max.monumentum.feature.bosses;

import io.max.monumentum.config.Config;
import io.max.monumentum.feature.base.GuiFeature;
import io.max.monumentum.feature.base.HudPosition;
import io.max.monumentum.feature.base.PositionableGuiFeature;
import io.max.monumentum.util.provider.TablistProvider;

import java.awt.Color;
import java.util.List;

import net.minecraft.class_2561;

public final class BossesGuiFeature extends PositionableGuiFeature {
    private final TablistProvider tablistProvider = new TablistProvider();

    public BossesGuiFeature() {
        super("Bosses", new HudPosition(
                () -> Config.isBossesFeatureEnabled,
                () -> Config.bossesFeatureAnchorX,
                () -> Config.bossesFeatureAnchorY,
                () -> Config.bossesFeatureXPos,
                () -> Config.bossesFeatureYPos,
                (ax, ay, ox, oy) -> {
                    // The setter writes to the same static Config fields the suppliers read, so a
                    // moved position is what the next read returns.
                    Config.bossesFeatureAnchorX = ax;
                    Config.bossesFeatureAnchorY = ay;
                    Config.bossesFeatureXPos    = ox;
                    Config.bossesFeatureYPos    = oy;
                }
        ));
    }

    @Override
    protected boolean shouldRender() {
        // The element is hidden entirely while the provider reports no boss lines.
        return !tablistProvider.getBossInfo().isEmpty();
    }

    @Override
    protected void render() {
        List<class_2561> bossInfo = tablistProvider.getBossInfo();
        // render fetches the list again instead of reusing the result from shouldRender, so this
        // check covers a list that became empty between the two calls.
        if (bossInfo.isEmpty()) return;

        List<GuiFeature.RenderableLine> lines = bossInfo.stream()
                .map(c -> new GuiFeature.RenderableLine(c, Color.WHITE))
                .toList();

        drawPositionedStack(this, lines, Config.bossesFeatureLineHeight);
    }
}
