package io.max.monumentum.util;

import io.max.monumentum.util.helper.CustomFontHelper;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_746;

/**
 * Helper class which makes sure that chat window messages which are from Monumentum start with the Monumentum symbol
 */
public final class ClientMessenger {

    /**
     * Send a client-side message to the local player with a prefix.
     *
     * @param message The chat message to send.
     */
    public static void sendClientMessage(class_2561 message) {
        class_746 player = MinecraftUtil.localPlayer();
        // With no local player there is nowhere to show the message, so it is dropped silently.
        if (player == null) return;

        var baseText = createPrefixBase();
        // The hover text starts from a copy of the prefix, so the tooltip repeats the same symbol
        // before its label.
        var prefix   = withHover(baseText, createHoverText(baseText));

        // The message is appended to a copy, so the prefix component itself stays unchanged.
        player.method_7353(
            prefix.method_27661().method_10852(message),
            false
        );
    }

    private static class_2561 createPrefixBase() {
        return class_2561.method_43470("")
                .method_10852(CustomFontHelper.emoji('\ue999'))
                .method_27693(" ");
    }

    private static class_2561 createHoverText(class_2561 base) {
        // Copies the base first, so appending the label leaves the passed-in prefix untouched.
        return base.method_27661()
                .method_27693("Monumentum message").method_27692(class_124.field_1068)
                .method_10852(class_2561.method_43470("").method_27692(class_124.field_1080));
    }

    private static class_2561 withHover(class_2561 component, class_2561 hover) {
        return component.method_27661().method_27694(style ->
                style.method_10949(new class_2568(class_2568.class_5247.field_24342, hover))
        );
    }
}
