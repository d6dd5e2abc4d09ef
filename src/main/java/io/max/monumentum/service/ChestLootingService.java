/*
 * Counts positions holding the class_2246.field_10034 state that the local player either opened or
 * destroyed, each at most once per run. Opening a container screen records the position from
 * ContainerBlockHelper.get() when that position holds the block. A known position that changes
 * state is stamped into pending. tick() records it only if, after 20 ticks, the block is still
 * gone and onLocalPlayerDestroyBlock marked it. Both routes go through recordChest, which dedupes
 * with recordedThisRun and then notifies listeners.
 */
package io.max.monumentum.service;

import io.max.monumentum.util.helper.ContainerBlockHelper;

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

public final class ChestLootingService extends Service {
    private static final int CONFIRMATION_TICKS = 20;

    private static final Set<class_2338> knownChests = new HashSet<>();
    private static final Set<class_2338> localPlayerInitiated = new HashSet<>();
    private static final Map<class_2338, Long> pending = new HashMap<>();
    /**
     * Positions already counted since the last reset; both recording routes share it, so one block
     * is never counted twice.
     */
    private static final Set<class_2338> recordedThisRun = new HashSet<>();

    private static int chestCount = 0;
    private static boolean shouldCare = false;
    private static final List<Consumer<class_2338>> chestListeners = new ArrayList<>();

    private ChestLootingService() {}

    public static void onChestRecorded(Consumer<class_2338> listener) {
        chestListeners.add(listener);
    }

    public static void removeChestRecordedListener(Consumer<class_2338> listener) {
        chestListeners.remove(listener);
    }

    public static void onLocalPlayerDestroyBlock(class_2338 pos) {
        localPlayerInitiated.add(pos.method_10062());
    }

    public static void onBlockUpdate(class_2338 pos, class_2680 newState) {
        if (!shouldCare) return;

        if (minecraft.field_1687 == null) return;

        class_2338 immutable = pos.method_10062();

        // The block reappearing cancels any pending removal for that position.
        if (newState.method_27852(class_2246.field_10034)) {
            knownChests.add(immutable);
            pending.remove(immutable);
            return;
        }

        if (knownChests.contains(immutable)) {
            pending.put(immutable, minecraft.field_1687.method_8510());
        }

    }

    public static void onBlockUpdatePost(class_2338 pos) {
        if (minecraft.field_1687 == null) return;
        if (minecraft.field_1687.method_8320(pos).method_27852(class_2246.field_10034)) {
            pending.remove(pos);
        }
    }

    public static void onContainerScreenOpened() {
        if (!shouldCare) return;

        class_2338 pos = ContainerBlockHelper.get();
        if (pos == null) return;

        if (minecraft.field_1687 == null) return;

        // Screens opened on positions that do not hold the block are ignored.
        if (!minecraft.field_1687.method_8320(pos).method_27852(class_2246.field_10034)) return;
        recordChest(pos);
    }

    public static void tick() {
        if (!shouldCare) return;
        if (pending.isEmpty()) return;
        if (minecraft.field_1687 == null) return;

        long currentTick = minecraft.field_1687.method_8510();
        List<class_2338> confirmed = new ArrayList<>();

        for (Map.Entry<class_2338, Long> entry : pending.entrySet()) {
            if (currentTick - entry.getValue() >= CONFIRMATION_TICKS) confirmed.add(entry.getKey());
        }

        for (class_2338 pos : confirmed) {

            pending.remove(pos);
            knownChests.remove(pos);

            // The block is back, so the removal is dropped; the position also stays unknown until
            // a later update shows the block again.
            if (minecraft.field_1687.method_8320(pos).method_27852(class_2246.field_10034)) {
                continue;
            }

            if (localPlayerInitiated.remove(pos)) {
                recordChest(pos);
            }

        }

    }

    private static void recordChest(class_2338 pos) {
        // Set.add returns false for a repeat, so opening a block and then destroying it counts 1,
        // not 2.
        if (!recordedThisRun.add(pos)) return;
        chestCount++;
        for (Consumer<class_2338> listener : chestListeners) {
            listener.accept(pos);
        }
    }

    /**
     * Clears the counted positions and the counter; known, pending and marked positions survive.
     */
    public static void reset() {
        recordedThisRun.clear();
        chestCount = 0;
    }

    public static int getChestCount() {
        return chestCount;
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
