/*
 * Tracks positions seen holding the class_2246.field_10260 state and confirms their loss after a
 * delay. When a known position later updates to another state, onSpawnerRemovedAt stamps it into
 * pending with the current world tick and tells remove listeners at once. tick() re-checks the
 * stamped positions. If the block is still gone, it tells the global listeners, and it also counts
 * the position and tells break listeners when onLocalPlayerDestroyBlock marked it first.
 * shouldCare gates onBlockUpdate and tick.
 */
package io.max.monumentum.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public final class BrokenSpawnersService extends Service {
    /**
     * Delay before a removal counts: a position stamped at world tick 1000 is confirmed by the
     * first tick() that reads 1020 or later.
     */
    private static final int CONFIRMATION_TICKS = 20;

    private static final List<Consumer<class_2338>> globalBreakListeners = new ArrayList<>();
    private static final Set<class_2338> knownSpawners = new HashSet<>();
    /**
     * Positions the local player started destroying; an entry is consumed only when tick()
     * confirms a loss there.
     */
    private static final Set<class_2338> localPlayerInitiated = new HashSet<>();
    /**
     * Maps each position to the world tick of the last removal seen there; writing the entry again
     * restarts the delay.
     */
    private static final Map<class_2338, Long> pending = new HashMap<>();
    private static final List<Consumer<class_2338>> breakListeners = new ArrayList<>();
    private static final List<Consumer<class_2338>> removeListeners = new ArrayList<>();

    private static boolean shouldCare = false;
    private static int brokenCount = 0;

    private BrokenSpawnersService() {
    }

    public static void onGlobalSpawnerBroken(Consumer<class_2338> listener) {
        globalBreakListeners.add(listener);
    }

    public static void removeGlobalBreakListener(Consumer<class_2338> listener) {
        globalBreakListeners.remove(listener);
    }

    public static void onSpawnerBroken(Consumer<class_2338> listener) {
        breakListeners.add(listener);
    }

    public static void onSpawnerRemoved(Consumer<class_2338> listener) {
        removeListeners.add(listener);
    }

    public static void removeBreakListener(Consumer<class_2338> listener) {
        breakListeners.remove(listener);
    }

    public static void removeRemoveListener(Consumer<class_2338> listener) {
        removeListeners.remove(listener);
    }

    public static void onLocalPlayerDestroyBlock(class_2338 pos) {
        localPlayerInitiated.add(pos.method_10062());
    }

    public static void onBlockUpdate(class_2338 pos, class_2680 newState) {

        if (!shouldCare) return;

        if (minecraft.field_1687 == null) return;

        class_2338 immutable = pos.method_10062();

        // Seeing the block again cancels any pending confirmation, so a replacement that reverts
        // within the delay never counts.
        if (newState.method_27852(class_2246.field_10260)) {
            knownSpawners.add(immutable);
            pending.remove(immutable);
            return;
        }

        // Only positions earlier seen holding the block are treated as removals; other state
        // changes are ignored.
        if (knownSpawners.contains(immutable)) {

            onSpawnerRemovedAt(immutable);
        }

    }

    public static void onSpawnerRemovedAt(class_2338 pos) {

        if (minecraft.field_1687 == null) return;

        pending.put(pos.method_10062(), minecraft.field_1687.method_8510());

        for (Consumer<class_2338> listener : removeListeners) {
            listener.accept(pos);
        }

    }

    public static void onBlockUpdatePost(class_2338 pos) {
        if (minecraft.field_1687 == null) return;
        class_2680 current = minecraft.field_1687.method_8320(pos);
        if (current.method_27852(class_2246.field_10260)) {
            pending.remove(pos);
        }
    }

    public static void tick() {

        if (!shouldCare) return;

        if (pending.isEmpty()) return;

        if (minecraft.field_1687 == null) return;

        long currentTick = minecraft.field_1687.method_8510();
        // Matches are gathered first and removed in a second loop, because removing from pending
        // while iterating its entrySet would throw ConcurrentModificationException.
        List<class_2338> confirmed = new ArrayList<>();

        for (Map.Entry<class_2338, Long> entry : pending.entrySet()) {
            if (currentTick - entry.getValue() >= CONFIRMATION_TICKS) {
                confirmed.add(entry.getKey());
            }
        }

        for (class_2338 pos : confirmed) {
            pending.remove(pos);
            knownSpawners.remove(pos);

            class_2680 current = minecraft.field_1687.method_8320(pos);
            if (!current.method_27852(class_2246.field_10260)) {
                // Set.remove returns true only when the mark existed, so each local destroy mark
                // is counted once.
                if (localPlayerInitiated.remove(pos)) {
                    brokenCount++;
                    for (Consumer<class_2338> listener : breakListeners) {
                        listener.accept(pos);
                    }
                }

                for (Consumer<class_2338> listener : globalBreakListeners) {
                    listener.accept(pos);
                }

            }

        }

    }

    /**
     * Only the counter is zeroed; known, pending and marked positions are kept.
     */
    public static void reset() {
        brokenCount = 0;
    }

    public static int getBrokenCount() {
        return brokenCount;
    }

    public static void setCare(boolean care) {
        shouldCare = care;
    }

    public static boolean isCaring() {
        return shouldCare;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

}
