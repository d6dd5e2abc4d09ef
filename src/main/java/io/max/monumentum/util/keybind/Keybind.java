/*
 * Wraps one key mapping in category "category.monumentum", registered with Fabric as soon as it is
 * built. The variant of() with a callback also adds an end-of-tick handler that runs the callback
 * for each pending press. Every of() call registers a new mapping and, with a callback, a new tick
 * handler.
 */
package io.max.monumentum.util.keybind;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;

public final class Keybind {

    private static final String CATEGORY = "category.monumentum";

    private final class_304 mapping;

    private Keybind(class_304 mapping) {
        this.mapping = KeyBindingHelper.registerKeyBinding(mapping);
    }

    public static Keybind of(String id, int glfwKey) {
        return new Keybind(new class_304(id, glfwKey, CATEGORY));
    }

    public static Keybind of(String id, int glfwKey, Consumer<class_310> onPress) {
        Keybind keybind = of(id, glfwKey);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // A loop rather than an if, so several presses queued within one tick each run onPress
            // once.
            while (keybind.consumeClick()) {
                onPress.accept(client);
            }
        });

        return keybind;
    }

    /**
     * Presses taken here are gone for the tick handler from of() as well, so both compete for the
     * same presses.
     */
    public boolean consumeClick() {
        return mapping.method_1436();
    }

    public boolean matches(int keyCode, int scanCode) {
        return mapping.method_1417(keyCode, scanCode);
    }

    public boolean isDown() {
        return mapping.method_1434();
    }

    public class_304 mapping() {
        return mapping;
    }
}
