package io.max.monumentum;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import standin.Launcher;
import standin.Registry;

/** Starts the mod through the stand-in launcher with a config file, as a user's run does. */
public final class TestStart {

    private TestStart() {
    }

    /** Writes config/monumentum.json ($REGISTRY: the local shard registry) and starts the client. */
    public static class_310 withConfig(String json) {
        try {
            Path file = FabricLoader.getInstance().getConfigDir().resolve("monumentum.json");
            Files.createDirectories(file.getParent());
            Files.writeString(file, json.replace("$REGISTRY", Registry.url()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Launcher.start();
    }

    /** Waits up to five seconds for a condition that another thread makes true. */
    public static boolean eventually(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        return condition.getAsBoolean();
    }
}
