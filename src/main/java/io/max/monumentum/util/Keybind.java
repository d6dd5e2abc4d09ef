package io.max.monumentum.util;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

import org.jetbrains.annotations.NotNull;

/**
 * A single registered key binding, with convenience access to Mojang's
 * {@link class_304} semantics ({@link #consumeClick()} for actions, {@link #matches(int, int)}
 * for screens).
 */
public final class Keybind {

    /**
     * Shared category key for every binding made by of().
     */
    private static final String CATEGORY = "monumentum.category";

    private final @NotNull class_304 mapping;

    private Keybind(@NotNull class_304 mapping) {
        // Registration happens on construction, so each of() call registers a binding. The
        // instance returned by the helper is the one kept.
        this.mapping = KeyBindingHelper.registerKeyBinding(mapping);
    }

    /**
     * @param id        unique key binding ID
     * @param glfwKey   GLFW key constant
     */
    public static @NotNull Keybind of(@NotNull String id, int glfwKey) {
        // The id is passed straight through as the binding's key.
        return new Keybind(new class_304(id, glfwKey, CATEGORY));
    }

    /** Consume a single press since the last call. Act on it in {@code onEndTick}. */
    public boolean consumeClick() {
        return mapping.method_1436();
    }

    /** {@code true} if the given key/scan code matches this binding (used inside screens). */
    public boolean matches(int keyCode, int scanCode) {
        return mapping.method_1417(keyCode, scanCode);
    }

    /** {@code true} if the key is currently physically held down. */
    public boolean isDown() {
        return mapping.method_1434();
    }

    public @NotNull class_304 mapping() {
        return mapping;
    }
}
