package io.max.monumentum.util;

import org.lwjgl.glfw.GLFW;

public final class Keybinds {

    private Keybinds() {}

    /**
     * These bindings register when this class initializes, which init() forces.
     */
    public static final Keybind openHudEditor   = Keybind.of("monumentum.key.open_hud_editor", GLFW.GLFW_KEY_H);
    public static final Keybind openConfig      = Keybind.of("monumentum.key.open_config", GLFW.GLFW_KEY_M);
    /**
     * GLFW_KEY_UNKNOWN gives no default key; the player must assign one.
     */
    public static final Keybind itemDebugLog    = Keybind.of("monumentum.key.log_item_tags", GLFW.GLFW_KEY_UNKNOWN);
    public static final Keybind stopwatchToggle = Keybind.of("monumentum.key.poi_stopwatch", GLFW.GLFW_KEY_K);

    /** Trigger class-load to register all bindings during mod init. */
    public static void init() {
        // no-op
    }
}
