/*
 * Watches intercepted chat for riddle sentences and answers each recognised riddle with a
 * client-side message giving its coordinates. The callback returns false, leaving the message
 * alone, when the feature should not run or nothing matched. It returns true only after it has
 * answered.
 */
package io.max.monumentum.feature.skr;

import io.max.monumentum.feature.MonumentumFeature;
import io.max.monumentum.service.ClientMessageService;
import io.max.monumentum.service.MessageRelayService;
import io.max.monumentum.service.SessionService;

public final class SKRRiddleSolverFeature extends MonumentumFeature {
    public SKRRiddleSolverFeature() {
        super(() -> false);
    }

    @Override
    public void initialize() {
        MessageRelayService.INSTANCE.onChatIntercept(text -> {
            if (!shouldRun()) {
                return false;
            }

            // getString flattens the chat component to plain text, so styling does not get in the
            // way of substring matching.
            var maybeRiddle = SKRRiddle.matchOrNull(text.getString());
            if (maybeRiddle == null) {
                return false;
            }

            ClientMessageService.sendClientMessage("Riddle location: " + maybeRiddle.coordinates);
            return true;
        });
    }

    /**
     * Builds a "waypoint set" command from the local player's name, two fixed strings and the
     * riddle's coordinates, then passes it to method_45730 on the player's field_3944. Nothing is
     * sent when no local player is present.
     */
    private void setWaypoint(SKRRiddle riddle) {
        SessionService.localPlayer().ifPresent(player -> {
            var command = String.format("waypoint set %s \"%s\" \"%s\" %s",
                    localPlayerName(),
                    "MonumentumConfig.skrWaypointName",
                    "MonumentumConfig.skrWaypointDescription",
                    riddle.coordinates);
            player.field_3944.method_45730(command);
        });
    }
}
