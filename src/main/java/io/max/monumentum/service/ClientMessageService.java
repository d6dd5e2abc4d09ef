/*
 * Shows lines to the local player through method_7353. Each line is led by a fixed prefix, a
 * custom-font emoji and a space that carry a hover text, and its body is recoloured with
 * MonumentumConfig.monumentumMessageColour.
 */
package io.max.monumentum.service;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.util.helper.CustomFontHelper;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2568;

import org.jetbrains.annotations.NotNull;

public final class ClientMessageService {

    /**
     * Built once at class load and reused in every message.
     */
    private static final class_2561 MONUMENTUM_MESSAGE_PREFIX = class_2561.method_43470("")
            .method_10852(CustomFontHelper.emoji('\uE999'))
            .method_27693(" ")
            .method_27694(style -> style.method_10949(new class_2568(
                    class_2568.class_5247.field_24342,
                    class_2561.method_43470("").method_10852(CustomFontHelper.emoji('\uE999')).method_27693(" Monumentum message").method_27692(class_124.field_1068)
            )));

    public static void sendClientMessage(@NotNull class_2561 message) {
        // Nothing is sent when SessionService reports no local player.
        SessionService.localPlayer().ifPresent(player -> {
            class_2561 formattedMessage = class_2561.method_43473()
                    .method_10852(MONUMENTUM_MESSAGE_PREFIX)
                    .method_10852(message.method_27661().method_54663(MonumentumConfig.monumentumMessageColour));

            player.method_7353(formattedMessage, false);

        });
    }

    public static void sendClientMessage(@NotNull String message) {
        sendClientMessage(class_2561.method_43470(message));
    }

    /**
     * Shown only while MonumentumConfig.isDebug is set, with one fixed character added before the
     * text.
     */
    public static void sendDebugClientMessage(@NotNull String message) {
        if (MonumentumConfig.isDebug) sendClientMessage(class_2561.method_43470("\uE505" + message));
    }

}
