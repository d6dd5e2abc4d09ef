/*
 * Fans incoming client messages out to registered listeners through the shared INSTANCE singleton.
 * init hooks two Fabric receive events: CHAT messages and non-overlay GAME messages reach chat
 * listeners, and overlay GAME messages reach action-bar listeners. Interceptors are separate and
 * only run when a caller asks shouldCancelActionBar. Nothing is delivered until init has run, and
 * each further init call registers the callbacks again, so every listener would get each message
 * once per call.
 */
package io.max.monumentum.util.helper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_2561;

public final class MessageRelay {
    public static final MessageRelay INSTANCE = new MessageRelay();

    private MessageRelay() {}

    /**
     * Copy-on-write lists let listeners be added or removed while a dispatch is iterating, even
     * from inside a listener, without a ConcurrentModificationException.
     */
    private final List<Consumer<class_2561>> chatListeners = new CopyOnWriteArrayList<>();
    private final List<Consumer<class_2561>> actionBarListeners = new CopyOnWriteArrayList<>();
    private final List<Predicate<class_2561>> actionBarInterceptors = new CopyOnWriteArrayList<>();

    public void init() {
        ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, params, receptionTimestamp)
                -> dispatch(chatListeners, message)
        );

        ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
            if (overlay) {
                dispatch(actionBarListeners, message);
            } else {
                dispatch(chatListeners, message); // Non-overlay game messages go to chat listeners
            }
        });
    }

    public void onChat(Consumer<class_2561> listener) {
        chatListeners.add(listener);
    }

    public void onActionBar(Consumer<class_2561> listener) {
        actionBarListeners.add(listener);
    }

    public void onActionBarIntercept(Predicate<class_2561> listener) {
        actionBarInterceptors.add(listener);
    }

    /**
     * Removal matches by equals, so the same lambda reference that was registered must be passed;
     * a freshly written lambda will not match.
     */
    public void removeChat(Consumer<class_2561> listener) {
        chatListeners.remove(listener);
    }

    public void removeActionBar(Consumer<class_2561> listener) {
        actionBarListeners.remove(listener);
    }

    public void removeActionBarIntercept(Predicate<class_2561> listener) {
        actionBarInterceptors.remove(listener);
    }

    public boolean shouldCancelActionBar(class_2561 msg) {
        boolean handled = false;
        // Every interceptor runs even after one returns true, because |= does not short-circuit;
        // one that throws counts as false. For results false, throws, true, the answer is true.
        for (Predicate<class_2561> listener : actionBarInterceptors) {
            try {
                handled |= listener.test(msg);
            } catch (Exception ignored) {
            }
        }
        return handled;
    }

    /**
     * Listener exceptions are not caught here, unlike interceptors, so one failing listener stops
     * later ones from receiving that message.
     */
    private void dispatch(List<Consumer<class_2561>> listeners, class_2561 msg) {
        listeners.forEach(l -> l.accept(msg));
    }
}
