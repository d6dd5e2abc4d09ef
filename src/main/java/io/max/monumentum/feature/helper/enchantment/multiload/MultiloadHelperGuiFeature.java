/*
 * Draws the held item's Multi-Load ammo as text at a configurable HUD spot and claims action-bar
 * messages that start with "Ammo:". MultiLoadState supplies the numbers, and rendering is only
 * allowed while it reports that the held item has Multi-Load.
 */
package io.max.monumentum.feature.helper.enchantment.multiload;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.HudPosition;
import io.max.monumentum.feature.PositionableGuiFeature;
import io.max.monumentum.service.MessageRelayService;

import java.awt.Color;

import net.minecraft.class_2561;
import net.minecraft.class_332;

/// When you hold an item with the "Multi-Load" enchantment, this feature
/// shows its loaded ammo and capacity as "current/capacity" text.
public final class MultiloadHelperGuiFeature extends PositionableGuiFeature {
    /**
     * Created together with the feature, so its held-item listener is registered once per feature
     * instance and the text reflects the last held-item change.
     */
    private final MultiLoadState multiLoadState = new MultiLoadState();

    public MultiloadHelperGuiFeature() {
        super(
                "Multi-Load",
                new HudPosition(
                        () -> MonumentumConfig.isMultiLoadHelperEnabled,
                        () -> MonumentumConfig.multiLoadHelperAnchorX,
                        () -> MonumentumConfig.multiLoadHelperAnchorY,
                        () -> MonumentumConfig.multiLoadHelperXOffset,
                        () -> MonumentumConfig.multiLoadHelperYOffset,
                        (ax, ay, ox, oy) -> {
                            MonumentumConfig.multiLoadHelperAnchorX = ax;
                            MonumentumConfig.multiLoadHelperAnchorY = ay;
                            MonumentumConfig.multiLoadHelperXOffset = ox;
                            MonumentumConfig.multiLoadHelperYOffset = oy;
                        }
                )
        );

        MessageRelayService.INSTANCE.onActionBarIntercept(component -> {
            if (!isEnabled()) return false;
            // The prefix test is case-sensitive and does not check extraRenderCondition, so Ammo
            // messages are claimed whenever the feature is enabled, even without a Multi-Load
            // item.
            return component.getString().startsWith("Ammo:");
        });
    }

    @Override
    protected boolean extraRenderCondition() {
        return multiLoadState.isActive();
    }

    @Override
    protected void render(class_332 graphics, int guiWidth, int guiHeight) {
        // With 2 loaded and a capacity of 3, this gives "2/3".
        final String ammo = String.format("%d/%d", multiLoadState.getCurrentAmmo(), multiLoadState.getCapacity());

        drawPositionedString(graphics, this, class_2561.method_43470(ammo), Color.WHITE);
    }

    public MultiLoadState getMultiLoadState() {
        return multiLoadState;
    }
}
