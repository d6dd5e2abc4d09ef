package io.max.monumentum;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_339;
import standin.DrawLog;
import standin.Host;
import standin.Launcher;
import standin.Registry;

/** Starts the mod through the stand-in launcher with a config file, as a user's run does. */
public final class TestStart {

    private TestStart() {
    }

    /**
     * Writes config/monumentum.json ($REGISTRY: the local shard registry, which shardApiUrl names
     * unless the test sets it) and starts the client.
     */
    public static class_310 withConfig(String json) {
        if (!json.contains("shardApiUrl")) {
            json = "{\"shardApiUrl\": \"$REGISTRY\"" + (json.trim().equals("{}") ? "}" : ", " + json.trim().substring(1));
        }
        try {
            Path file = FabricLoader.getInstance().getConfigDir().resolve("monumentum.json");
            Files.createDirectories(file.getParent());
            Files.writeString(file, json.replace("$REGISTRY", Registry.url()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Launcher.start();
    }

    /** The HUD's draws of one frame. */
    public static DrawLog hud() {
        return Host.frame()[1];
    }

    /** The boxes one frame draws in the world. */
    public static java.util.List<String> worldBoxes() {
        return Host.frame()[0].lines().stream().filter(l -> l.startsWith("box ")).toList();
    }

    /** Puts a stack in the player's hand and lets a tick notice it. */
    public static void holdItem(String id, String snbt) {
        Host.give(0, net.minecraft.class_1799.standin$of(id, 1, snbt));
        Host.selectSlot(0);
        Host.tick(1);
    }

    /** Clicks the middle of the open screen's widget showing this text, as the player would. */
    public static void clickWidget(String text) {
        clickWidget(text, 0);
    }

    /** The same with this mouse button (1: right). */
    public static void clickWidget(String text, int button) {
        for (var child : Host.client().field_1755.method_25396()) {
            if (child instanceof class_339 w && w.method_25369().getString().equals(text)) {
                Host.click(w.method_46426() + w.method_25368() / 2.0, w.method_46427() + w.method_25364() / 2.0, button);
                return;
            }
        }
        throw new AssertionError("No widget \"" + text + "\" on " + Host.client().field_1755);
    }

    /** What is written to standard output (the log included) while the action runs. */
    public static String logged(Runnable action) {
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream captured = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(captured, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return captured.toString(StandardCharsets.UTF_8);
    }

    /** Waits up to five seconds for a condition that another thread makes true. */
    public static boolean eventually(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        return condition.getAsBoolean();
    }
}
