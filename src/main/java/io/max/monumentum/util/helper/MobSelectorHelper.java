/*
 * Finds the nearest mob that the player's look ray passes through within range, or null when there
 * is none. Candidates come from a cube of side 2 × range around the eyes, then are filtered by
 * distance, by being in front of the player and by a segment test against their enlarged box.
 */
package io.max.monumentum.util.helper;

import java.util.Optional;

import net.minecraft.class_1308;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Custom implementation for selecting the closest mob in the player's line of sight
 */
public final class MobSelectorHelper {
    public class_1308 raycastMob(double range, class_746 player, class_638 clientLevel) {
        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5720();
        // The ray ends range units along the look vector; with range 5 and look (0,0,1) it ends 5
        // units ahead on z.
        class_243 endPos = eyePos.method_1019(lookVec.method_1021(range));

        class_238 searchBox = new class_238(
                eyePos.field_1352 - range, eyePos.field_1351 - range, eyePos.field_1350 - range, eyePos.field_1352 + range, eyePos.field_1351 + range, eyePos.field_1350 + range
        );

        class_1308 firstMobInSight = null;
        double closestDistanceSq = Double.MAX_VALUE;

        for (class_1308 mob : clientLevel.method_18467(class_1308.class, searchBox)) {
            double distSq = mob.method_5858(player);
            // Squared values avoid square roots: range 5 compares against 25. Mobs not nearer than
            // the current best are skipped before the costlier ray test.
            if (distSq > range * range || distSq >= closestDistanceSq) continue;

            class_243 toMob = mob.method_19538().method_1020(eyePos);
            // A dot product of zero or less puts the mob beside or behind the view, so it is
            // rejected.
            if (lookVec.method_1026(toMob) <= 0) continue;

            // The box is enlarged by 0.3 before testing whether the eye-to-endPos segment meets
            // it.
            Optional<class_243> hit = mob.method_5829().method_1014(0.3).method_992(eyePos, endPos);
            if (hit.isPresent()) {
                closestDistanceSq = distSq;
                firstMobInSight = mob;
            }
        }

        return firstMobInSight;
    }

}
