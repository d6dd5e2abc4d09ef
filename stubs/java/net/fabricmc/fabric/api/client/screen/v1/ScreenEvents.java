// Stand-in for Fabric API's ScreenEvents, fired by the stand-in Screen (class_437) when it is
// initialised and removed. Per-screen events are made anew at each initialisation, as in Fabric.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ScreenEvents {

    private ScreenEvents() {
    }

    private static final Map<class_437, Event<Remove>> REMOVE = new WeakHashMap<>();

    public static final Event<AfterInit> AFTER_INIT = EventFactory.createArrayBacked(AfterInit.class, listeners -> (client, screen, w, h) -> {
        for (AfterInit listener : listeners) listener.afterInit(client, screen, w, h);
    });

    public static Event<Remove> remove(class_437 screen) {
        return REMOVE.computeIfAbsent(screen, s -> newRemoveEvent());
    }

    /** Called by the stand-in screen before each initialisation. */
    public static void standin$beforeInit(class_437 screen) {
        REMOVE.put(screen, newRemoveEvent());
    }

    private static Event<Remove> newRemoveEvent() {
        return EventFactory.createArrayBacked(Remove.class, listeners -> screen -> {
            for (Remove listener : listeners) listener.onRemove(screen);
        });
    }

    @FunctionalInterface
    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    @FunctionalInterface
    public interface Remove {
        void onRemove(class_437 screen);
    }
}
