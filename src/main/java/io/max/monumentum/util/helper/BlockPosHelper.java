/*
 * Locates armor stands near the local player by their trimmed custom name, and inspects blocks
 * around a chest or a face. The three searches share one shape: query stands in the player's
 * bounding box grown by range, skip unnamed ones, then filter by name and squared distance to the
 * player. They return null or an empty list when not in game.
 */
package io.max.monumentum.util.helper;

import io.max.monumentum.service.SessionService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.class_1531;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BlockPosHelper {

    /**
     * Scans a cube-shaped area around the local player for armor stand entities whose name
     * (whole, trimmed) matches {@code namePattern}, and returns the closest one within
     * {@code range}, or {@code null} if none.
     */
    public static @Nullable class_1531 getClosestArmorStandEntity(
            double range, @NotNull Pattern namePattern) {
        if (!SessionService.isInGame()) return null;

        class_746 player = SessionService.getLocalPlayerOrThrow();
        class_638 level = SessionService.getLevelOrThrow();

        double    maxDistanceSqr = range * range;
        class_238 box            = player.method_5829()
                .method_1014(range);

        class_1531 closest   = null;
        // Seeding the best distance with range squared means a stand counts only if strictly
        // closer than range; e.g. range 4 admits squared distances below 16.
        double     closestDistSqr = maxDistanceSqr;

        for (class_1531 entity : level.method_18467(class_1531.class, box)) {
            class_2561 name = entity.method_5797();
            if (name == null) continue;
            String plain = name.getString().trim();
            // matches() needs the whole trimmed name to fit the pattern, so a pattern of Chest
            // does not accept Chest 2.
            if (!namePattern.matcher(plain).matches()) continue;

            double distSqr = entity.method_5858(player);
            if (distSqr >= closestDistSqr) continue;

            closestDistSqr = distSqr;
            closest        = entity;
        }

        return closest;
    }

    /**
     * Looks for armor stands within {@code range} blocks whose name is wrapped in {@code [[...]]},
     * returning the inner name from the closest such stand, or {@code null} if none.
     */
    public static @Nullable String getClosestBracketNamedArmorStand(double range) {
        if (!SessionService.isInGame()) return null;

        class_746 player = SessionService.getLocalPlayerOrThrow();
        class_638  level  = SessionService.getLevelOrThrow();

        double    closestDistSqr = range * range;
        class_238 box                = player.method_5829().method_1014(range);
        String    bestName           = null;

        for (class_1531 entity : level.method_18467(class_1531.class, box)) {
            class_2561 nameComponent = entity.method_5797();
            if (nameComponent == null) continue;

            String name = nameComponent.getString().trim();
            // Both markers are needed; e.g. [[Old Gate]] passes, and the substring below drops the
            // four bracket characters.
            if (!name.startsWith("[[") || !name.endsWith("]]")) continue;

            double distSqr = entity.method_5858(player);
            if (distSqr >= closestDistSqr) continue;

            closestDistSqr = distSqr;
            // Trimmed again so spaces inside the brackets are dropped: [[ Old Gate ]] gives Old
            // Gate.
            bestName       = name.substring(2, name.length() - 2).trim();
        }

        return bestName;
    }

    /** Returns every armor stand entity in {@code range} whose name matches {@code nameToMatch}. */
    public static @NotNull List<class_1531> getAllArmorStandEntities(
            double range, @NotNull String nameToMatch) {

        if (!SessionService.isInGame()) {
            return Collections.emptyList();
        }

        class_746 player = SessionService.getLocalPlayerOrThrow();
        class_638 level  = SessionService.getLevelOrThrow();

        class_238 box = player.method_5829().method_1014(range);
        double   maxDistSqr = range * range;
        // Compiled as a regular expression on every call, so characters such as . or [ act as
        // regex syntax.
        Pattern  pattern = Pattern.compile(nameToMatch);

        List<class_1531> matching = new ArrayList<>();
        for (class_1531 entity : level.method_18467(class_1531.class, box)) {
            class_2561 name = entity.method_5797();
            if (name == null) continue;
            String plain = name.getString().trim();
            if (!pattern.matcher(plain).matches()) continue;
            // Here a stand at exactly range is kept, since only distances greater than range
            // squared are skipped.
            if (entity.method_5858(player) > maxDistSqr) continue;
            matching.add(entity);
        }
        return matching;
    }

    /**
     * True only when the block at chestPos is the chest block and the one directly below is
     * bedrock; other blocks return false without looking below.
     */
    public static boolean isChestPosOnBedrock(@NotNull class_2338 chestPos) {
        class_638 level = SessionService.getLevelOrThrow();
        class_2680 state = level.method_8320(chestPos);

        if (!state.method_27852(class_2246.field_10034)) return false;

        return level.method_8320(chestPos.method_10074()).method_27852(class_2246.field_9987);
    }

    /**
     * Returns the eight blocks surrounding {@code center} on the plane perpendicular
     * to {@code face}.
     */
    public static @NotNull List<class_2338> getSurroundingBlocks(
            @NotNull class_2338 center,
            @NotNull class_2350 face) {

        // u and v span the plane; the ring is every offset of -1, 0 or 1 along each.
        class_2350[] axes = perpendicularAxes(face.method_10166());
        class_2350   u    = axes[0];
        class_2350   v    = axes[1];

        List<class_2338> result = new ArrayList<>(8);
        class_2338.class_2339 mutable = new class_2338.class_2339();

        for (int du = -1; du <= 1; du++) {
            for (int dv = -1; dv <= 1; dv++) {
                // Zero only when du and dv are both zero, which skips center itself and leaves 8
                // of the 9 cells.
                if ((du | dv) == 0) continue;
                // The mutable position is reset to center each pass, so offsets do not accumulate;
                // method_10062 then stores an immutable copy rather than the shared mutable
                // object.
                mutable.method_10101(center)
                        .method_10104(u, du)
                        .method_10104(v, dv);
                result.add(mutable.method_10062());
            }
        }
        return result;
    }

    /**
     * Maps each of the three axes to two directions perpendicular to it; the switch covers every
     * axis constant, so it needs no default.
     */
    private static class_2350 @NotNull [] perpendicularAxes(@NotNull class_2350.class_2351 axis) {
        return switch (axis) {
            case field_11052 -> new class_2350[]{ class_2350.field_11034,  class_2350.field_11035 };
            case field_11048 -> new class_2350[]{ class_2350.field_11036,  class_2350.field_11035 };
            case field_11051 -> new class_2350[]{ class_2350.field_11036,  class_2350.field_11034 };
        };
    }
}
