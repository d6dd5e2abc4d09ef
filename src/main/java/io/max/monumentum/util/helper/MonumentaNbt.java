package io.max.monumentum.util.helper;

import io.max.monumentum.service.SessionService;

import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

public final class MonumentaNbt {

    private static final String MONUMENTA_KEY = "Monumenta";

    /**
     * Returns the {@code Monumenta} compound from the local player's main-hand item NBT,
     * or {@code null} if there is no local player, the hand is empty or the compound is missing.
     */
    public static @Nullable class_2487 getMonumentaTag() {
        // The main-hand item is read afresh on each call. Nothing is cached, so the result follows
        // whatever the player holds at that moment.
        Optional<class_746> playerOpt = SessionService.localPlayer();
        if (playerOpt.isEmpty()) return null;
        class_1799 mainHand = playerOpt.get().method_6047();
        if (mainHand.method_7960()) return null;

        class_2487 tag = mainHand.method_7969();
        if (tag == null || !tag.method_10573(MONUMENTA_KEY, 10)) return null;
        return tag.method_10562(MONUMENTA_KEY);
    }

    /**
     * Navigates a chain of keys inside the {@code Monumenta} compound of the given stack.
     * @param stack The item stack to read from.
     * @param path  Sequence of compound keys to navigate.
     * @return The nested compound, or {@code null} if any step is missing or not a compound.
     */
    public static @Nullable class_2487 getNestedCompound(class_1799 stack, String... path) {
        class_2487 tag = stack.method_7969();
        if (tag == null || !tag.method_10573(MONUMENTA_KEY, 10)) return null;

        class_2487 current = tag.method_10562(MONUMENTA_KEY);
        // An empty path returns the Monumenta compound itself. The first key that is missing or
        // not of type 10 ends the walk with null.
        for (String key : path) {
            if (!current.method_10573(key, 10)) return null;
            current = current.method_10562(key);
        }
        return current;
    }

    /**
     * Navigates a chain of keys inside an existing base compound (not reading from the stack).
     */
    public static class_2487 getNestedCompound(class_2487 base, String... path) {
        // The path starts at base itself, not at a Monumenta child. Callers starting from an item
        // tag include "Monumenta" in the path.
        if (base == null) return null;

        class_2487 current = base;
        for (String key : path) {
            if (!current.method_10573(key, 10)) return null;
            current = current.method_10562(key);
        }
        return current;
    }

    /**
     * Convenience overload: navigates a chain of keys starting from the {@code Monumenta}
     * compound of the local player's main-hand item.
     */
    public static class_2487 getNestedCompound(String... path) {
        // This is the same walk as the other overloads, with getMonumentaTag supplying the start.
        class_2487 monumenta = getMonumentaTag();
        if (monumenta == null) return null;

        class_2487 current = monumenta;
        for (String key : path) {
            if (!current.method_10573(key, 10)) return null;
            current = current.method_10562(key);
        }
        return current;
    }
}
