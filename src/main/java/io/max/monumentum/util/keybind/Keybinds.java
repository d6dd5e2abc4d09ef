package io.max.monumentum.util.keybind;

import io.max.monumentum.config.Config;
import io.max.monumentum.config.vigilant.MonumentumVigilant;

import org.lwjgl.glfw.GLFW;

public final class Keybinds {
    private Keybinds() {}

    public static final Keybind openHudEditor = Keybind.of(
            "key.monumentum.open_hud_editor",
            GLFW.GLFW_KEY_H,
            client -> Config.openHudEditor()
    );

    /**
     * M by default; itemDebugLog is unbound by default, so the two never share the key.
     */
    public static final Keybind openConfig = Keybind.of(
            "key.monumentum.open_config",
            GLFW.GLFW_KEY_M,
            client -> MonumentumVigilant.INSTANCE.open(Config.INSTANCE)
    );

    // Placeholder keybind to manually dump and inspect item tags, can be used for Debugging/Dev if needed
    public static final Keybind itemDebugLog = Keybind.of(
            "key.monumentum.log_item_tags",
            GLFW.GLFW_KEY_UNKNOWN
    );

    // Keybind for the POI stopwatch
    public static final Keybind stopwatchToggle = Keybind.of(
            "key.monumentum.poi_stopwatch",
            GLFW.GLFW_KEY_K
    );

    /**
     * Empty on purpose: calling it loads the class, which runs the static fields and registers
     * every binding.
     */
    public static void init() {}
}
