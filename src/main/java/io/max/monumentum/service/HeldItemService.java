/*
 * Polls the local player's method_6047 stack at the end of every client tick and fires ON_CHANGED
 * whenever it differs from the cached stack by method_7973. The cache then holds the method_7972
 * result of the current stack. register() must run once for polling and disconnect handling to
 * happen; until then, get() keeps returning class_1799.field_8037.
 */
package io.max.monumentum.service;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public final class HeldItemService {
    private static class_1799 cached = class_1799.field_8037;

    /**
     * Array-backed event whose invoker calls each registered listener in turn with the new item.
     */
    public static final Event<HeldItemChanged> ON_CHANGED = EventFactory.createArrayBacked(
            HeldItemChanged.class,
            listeners -> item -> {
                for (HeldItemChanged listener : listeners) listener.onHeldItemChanged(item);
            }
    );

    private HeldItemService() { }

    public static void register() {
        // Resets without firing, so on the next tick the null-player branch finds the cache
        // already empty and stays silent.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            cached = class_1799.field_8037;
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {

            if (client.field_1724 == null) {

                if (!cached.method_7960()) {
                    cached = class_1799.field_8037;
                    ON_CHANGED.invoker().onHeldItemChanged(cached);
                }

                return;
            }

            class_1799 current = client.field_1724.method_6047();

            if (!class_1799.method_7973(cached, current)) {
                cached = current.method_7972();
                ON_CHANGED.invoker().onHeldItemChanged(cached);
            }

        });

    }

    public static @NotNull class_1799 get() { return cached; }

    @FunctionalInterface
    public interface HeldItemChanged {
        void onHeldItemChanged(class_1799 item);
    }

}
