/*
 * Static shortcuts that all start from the client object returned by class_310.method_1551(), so
 * callers get the local player, its name, the level and screen changes from one place.
 */
package io.max.monumentum.util;

import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

/**
 *  Helper class containing readily available MC utilities
 */
public final class MinecraftUtil {

    public static class_310 mc() { return class_310.method_1551(); }

    @Nullable
    public static class_746 localPlayer() { return mc().field_1724; }

    public static String localPlayerName() {
        // Yields an empty string instead of failing when there is no local player.
        return (localPlayer() != null ) ? localPlayer().method_5477().getString(): "";
    }

    public static class_638 level() { return mc().field_1687; }

    public static void changeScreenTo(class_437 screen) {
        mc().method_1507(screen);
    }

}
