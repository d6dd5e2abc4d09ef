/*
 * Turns a middle-click on another player into a chat command that names them. onMousePress
 * rejects, in order, other buttons or actions, a disabled feature or no game session, a crosshair
 * hit that is not an entity, and a hit entity that is not class_1657. If method_18276 is true on
 * the local player the command is "player details <name>", otherwise it is "ps <name>".
 */
package io.max.monumentum.feature.players;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.IMousePressFeature;
import io.max.monumentum.feature.MonumentumFeature;
import io.max.monumentum.service.SessionService;

import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_3966;

import org.lwjgl.glfw.GLFW;

public final class PlayerMiddleClickFeature extends MonumentumFeature implements IMousePressFeature {

    public PlayerMiddleClickFeature() {
        super(() -> MonumentumConfig.isPlayerMiddleClickFeatureEnabled);
    }

    @Override
    public boolean onMousePress(int button, int action) {
        if (button != GLFW.GLFW_MOUSE_BUTTON_MIDDLE || action != GLFW.GLFW_PRESS) {
            return false;
        }
        if (!isEnabled() || !SessionService.isInGame()) {
            return false;
        }
        if (hitResult().method_17783() != class_239.class_240.field_1331) {
            return false;
        }

        class_3966 entityHit = (class_3966) hitResult();
        if (!(entityHit.method_17782() instanceof class_1657 targetPlayer)) {
            return false;
        }

        String targetPlayerName = targetPlayer.method_5477().getString();
        // With no local player the mapping never runs and false is returned, so no command is
        // sent.
        return SessionService.localPlayer().map(player -> {
            String command = player.method_18276()
                    ? "player details " + targetPlayerName
                    : "ps " + targetPlayerName;

            player.field_3944.method_45730(command);
            return true;
        }).orElse(false);
    }
}
