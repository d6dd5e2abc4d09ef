/*
 * Draws the vitals of the mob returned by a raycast from the local player as a positionable HUD
 * line. The HudPosition reads its enabled flag, anchors and offsets from Config through suppliers.
 * Its setter lambda writes all four placement values back, so any placement handed to it lands in
 * Config.
 */
package io.max.monumentum.feature.vitals.mob;

import io.max.monumentum.config.Config;
import io.max.monumentum.feature.base.HudPosition;
import io.max.monumentum.feature.base.PositionableGuiFeature;
import io.max.monumentum.util.helper.MobSelectorHelper;

import net.minecraft.class_1308;

public final class MobsVitalsGuiFeature extends PositionableGuiFeature {

    private final MobSelectorHelper mobSelectorHelper = new MobSelectorHelper();

    public MobsVitalsGuiFeature() {
        super("Mob Vitals", new HudPosition(
                () -> Config.isMobsVitalsEnabled,
                () -> Config.mobsVitalsAnchorX,
                () -> Config.mobsVitalsAnchorY,
                () -> Config.mobsVitalsXOffset,
                () -> Config.mobsVitalsYOffset,
                (ax, ay, ox, oy) -> {
                    Config.mobsVitalsAnchorX = ax;
                    Config.mobsVitalsAnchorY = ay;
                    Config.mobsVitalsXOffset = ox;
                    Config.mobsVitalsYOffset = oy;
                }
        ));
    }

    @Override
    protected void render() {
        final class_1308 mob = mobSelectorHelper.raycastMob(18.0, localPlayer(), clientLevel());
        // Nothing is drawn on a frame where the raycast returns no mob.
        if (mob == null) return;

        drawPositionedString(this, MobVitals.of(mob).format(), Config.mobsVitalsTextColor);
    }

}
