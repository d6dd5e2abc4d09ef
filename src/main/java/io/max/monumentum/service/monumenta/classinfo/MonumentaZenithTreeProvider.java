package io.max.monumentum.service.monumenta.classinfo;

import io.max.monumentum.Monumentum;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

import org.jetbrains.annotations.Nullable;

/**
 * Tracks which class tree the player committed to in a Monumenta Zenith zone.
 *
 * <p>In Zenith the class tree is chosen ingame. Monumentum tracks the chosen tree by grepping
 * the Zenith party class selection message that appears in chat when the player locks in
 * their tree.
 *
 * <p>The chosen class is persisted only for the current session; it is cleared on disconnect.
 */
final class MonumentaZenithTreeProvider {

    /**
     * Matches the chat line sent when a player commits to a class tree. Capture group 1 is the
     * class name (e.g. {@code "Earthbound"}).
     *
     * <p>Example: {@code [Zenith Party] You have selected the Earthbound tree!}
     */
    private static final Pattern CLASS_SELECTION_PATTERN =
        Pattern.compile("\\[Zenith Party] You have selected the (\\w+) tree!");

    /**
     * The class tree chosen by the player in a Zenith zone for this session.
     *
     * <p>Starts as {@code null} (no tree chosen yet); reset to {@code null} on disconnect so stale
     * state does not carry into a fresh connection.
     */
    private volatile MonumentaClass chosenZenithClass;

    /** Registers the chat listener for tree selections and the disconnect listener. */
    void initialize() {
        registerMessageListener();
        registerDisconnectListener();
    }

    /**
     * Registers a listener that greps every incoming game message for the Zenith class
     * selection line.
     *
     * <p>Only acts on non-overlay (action-bar excluded) messages whose text begins with
     * {@code "[Zenith Party]"} to limit regex evaluation to relevant messages.
     */
    private void registerMessageListener() {
        // A single listener is registered for the whole session and stays active outside Zenith
        // too.
        ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
            // Overlay messages are ignored, so only regular chat lines can set the tree.
            if (overlay) return;
            String text = message.getString();
            // This cheap prefix check avoids running the regex on unrelated chat.
            if (!text.startsWith("[Zenith Party]")) return;
            Matcher matcher = CLASS_SELECTION_PATTERN.matcher(text);
            // find() allows extra text after the match. The \w+ group captures only one word, so a
            // multi-word tree name would not match.
            if (matcher.find()) {
                onClassSelected(matcher.group(1));
            }
        });
    }

    /**
     * Clears the chosen class tree whenever the connection to the server is closed.
     */
    private void registerDisconnectListener() {
        // The field starts as null too, so null always means no tree chosen in this session.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> chosenZenithClass = null);
    }

    /**
     * Records the player's tree choice based on a regex match in the chat.
     *
     * @param className the class name string captured from the chat message (e.g. {@code "Earthbound"})
     */
    private void onClassSelected(String className) {
        // fromString never returns null, so an unrecognized name stores UNKNOWN rather than
        // clearing the choice.
        chosenZenithClass = MonumentaClass.fromString(className);
        Monumentum.log("Chosen Zenith tree set to \"" + (chosenZenithClass != null ? chosenZenithClass.getDisplayName() : "null") + "\" for this session");
    }

    /**
     * Returns the class tree chosen for the current Zenith session, or {@code null} until a tree
     * is detected in this session.
     *
     * @return the chosen {@link MonumentaClass}, or {@code null}
     */
    @Nullable
    MonumentaClass getChosenZenithClass() {
        return chosenZenithClass;
    }
}
