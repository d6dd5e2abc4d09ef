/*
 * Routes incoming chat and action bar messages through two independent channels. Each channel
 * holds listeners that observe every message and interceptors that vote on cancelling it. dispatch
 * and shouldCancel are separate calls, so the caller decides whether cancelled messages still
 * reach listeners; dispatch itself never consults interceptors.
 */
package io.max.monumentum.service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.class_2561;

public final class MessageRelayService {

    public static final MessageRelayService INSTANCE = new MessageRelayService();

    /**
     * Separate channels keep chat handlers from seeing action bar messages, and the reverse.
     */
    private final MessageChannel chat = new MessageChannel();
    private final MessageChannel actionBar = new MessageChannel();

    private MessageRelayService() {
    }

    public void onChat(Consumer<class_2561> listener) {
        chat.addListener(listener);
    }

    public void onChatIntercept(Predicate<class_2561> interceptor) {
        chat.addInterceptor(interceptor);
    }

    public void onActionBar(Consumer<class_2561> listener) {
        actionBar.addListener(listener);
    }

    public void onActionBarIntercept(Predicate<class_2561> interceptor) {
        actionBar.addInterceptor(interceptor);
    }

    public void processIncomingChat(class_2561 message) {
        chat.dispatch(message);
    }

    public void processIncomingActionBar(class_2561 message) {
        actionBar.dispatch(message);
    }

    public boolean shouldCancelChat(class_2561 message) {
        return chat.shouldCancel(message);
    }

    public boolean shouldCancelActionBar(class_2561 message) {
        return actionBar.shouldCancel(message);
    }

    private static final class MessageChannel {

        /**
         * Copy-on-write lists let a handler register another during iteration without
         * ConcurrentModificationException. The running loop keeps its snapshot, and the new
         * handler is used from the next message on.
         */
        private final List<Consumer<class_2561>> listeners = new CopyOnWriteArrayList<>();
        private final List<Predicate<class_2561>> interceptors = new CopyOnWriteArrayList<>();

        void addListener(Consumer<class_2561> listener) {
            listeners.add(listener);
        }

        void addInterceptor(Predicate<class_2561> interceptor) {
            interceptors.add(interceptor);
        }

        void dispatch(class_2561 message) {
            for (Consumer<class_2561> listener : listeners) {
                try {
                    listener.accept(message);
                } catch (Exception e) {
                    // a failing listener must not stop the others
                }
            }

        }

        boolean shouldCancel(class_2561 message) {

            // The first interceptor that returns true ends the loop, so later ones do not run for
            // that message; registration order decides which ones run.
            for (Predicate<class_2561> interceptor : interceptors) {
                try {
                    if (interceptor.test(message)) {
                        return true;
                    }

                } catch (Exception e) {
                    // a failing interceptor counts as not cancelling
                }
            }

            return false;
        }

    }

}
