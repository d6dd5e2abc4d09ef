/*
 * Shows an ON or OFF label for the alchemist Rocket Jump toggle at a configurable HUD spot. The
 * constructor wires a HudPosition to config fields and registers an action-bar interceptor. The
 * interceptor reads each rocket jump message into isRocketJumpEnabled, and render draws whatever
 * value that field last held. Both the interceptor and the rendering only act when the player's
 * class is alchemist.
 */
package io.max.monumentum.feature.helper.clas.alchemist;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.HudPosition;
import io.max.monumentum.feature.PositionableGuiFeature;
import io.max.monumentum.service.MessageRelayService;
import io.max.monumentum.service.monumenta.classinfo.MonumentaClass;
import io.max.monumentum.service.monumenta.classinfo.MonumentaClassProviderService;

import net.minecraft.class_2561;
import net.minecraft.class_332;

public final class RocketJumpStatusIndicatorGuiFeature extends PositionableGuiFeature {
    /**
     * Starts false, so the label reads OFF until the first rocket jump message arrives; only the
     * interceptor changes it.
     */
    private boolean isRocketJumpEnabled = false;

    public RocketJumpStatusIndicatorGuiFeature() {
        super(
                "Rocket Jump Indicator",
                new HudPosition(
                        () -> MonumentumConfig.isAlchemistRocketJumpStatusHelperEnabled,
                        () -> MonumentumConfig.alchemistRocketJumpStatusHelperAnchorX,
                        () -> MonumentumConfig.alchemistRocketJumpStatusHelperAnchorY,
                        () -> MonumentumConfig.alchemistRocketJumpStatusHelperXOffset,
                        () -> MonumentumConfig.alchemistRocketJumpStatusHelperYOffset,
                        (ax, ay, ox, oy) -> {
                            // Writes the anchor and offsets handed back by HudPosition into the
                            // same config fields that the four getters above read.
                            MonumentumConfig.alchemistRocketJumpStatusHelperAnchorX = ax;
                            MonumentumConfig.alchemistRocketJumpStatusHelperAnchorY = ay;
                            MonumentumConfig.alchemistRocketJumpStatusHelperXOffset = ox;
                            MonumentumConfig.alchemistRocketJumpStatusHelperYOffset = oy;
                        }
                )
        );

        MessageRelayService.INSTANCE.onActionBarIntercept(component -> {
            // When the feature is off or the class is not alchemist, false is returned and the
            // status is left unchanged.
            if (!isEnabled() || !extraRenderCondition()) return false;

            // Lowercasing makes both the prefix test and the character check in
            // getRocketJumpStatus case-insensitive.
            final String s = component.getString().toLowerCase();

            final boolean isRocketJumpMessage = s.startsWith("rocket jump");

            // Index 12 is the first character after "rocket jump "
            if (isRocketJumpMessage) {
                isRocketJumpEnabled = getRocketJumpStatus(s);
            }

            return isRocketJumpMessage;
        });
    }

    @Override
    protected boolean extraRenderCondition() {
        return MonumentaClassProviderService.is(MonumentaClass.ALCHEMIST);
    }

    @Override
    protected void render(class_332 graphics, int guiWidth, int guiHeight) {
        drawPositionedString(graphics, this,
                class_2561.method_43470(isRocketJumpEnabled ? "ON" : "OFF")
                        .method_54663(isRocketJumpEnabled ? EMERALD : GRAY),
                WHITE_OUTLINED);
    }

    /**
     * Only an 'e' right after the "rocket jump " prefix turns the label ON; any other character
     * there turns it OFF.
     */
    public boolean getRocketJumpStatus(final String message) {
        return message.charAt(12) == 'e';
    }
}
