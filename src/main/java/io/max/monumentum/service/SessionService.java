/*
 * Static accessors over the shared minecraft handle. The Optional forms are empty while field_1724
 * or field_1687 is null, and the OrThrow forms throw IllegalStateException in that case instead.
 */
package io.max.monumentum.service;

import java.util.Optional;

import net.minecraft.class_638;
import net.minecraft.class_746;

public final class SessionService extends Service {

    @Override
    public boolean isEnabled() {
        return true;
    }

    private SessionService() { }

    public static boolean isInGame() {
        // True only when both the player field and the level field are set.
        return (minecraft.field_1724 != null && minecraft.field_1687 != null);
    }

    public static String localPlayerName() {
        // Reads method_53462 directly, with no check for being in a world.
        return minecraft.method_53462().getName();
    }

    public static Optional<class_746> localPlayer() {
        return Optional.ofNullable(minecraft.field_1724);
    }

    public static class_746 getLocalPlayerOrThrow() throws IllegalStateException {
        return localPlayer().orElseThrow(() -> new IllegalStateException("Tried to access LocalPlayer before entering a world! Is Player checked for null prior?"));
    }

    public static Optional<class_638> clientLevel() {
        return Optional.ofNullable(minecraft.field_1687);
    }

    public static class_638 getLevelOrThrow() throws IllegalStateException {
        return clientLevel().orElseThrow(() -> new IllegalStateException("Tried to access ClientLevel before entering a world!"));
    }

}
