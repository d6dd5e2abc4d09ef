/*
 * Finds a nearby point of interest. First, an armor stand whose name matches the difficulty-star
 * pattern must lie within radius. Then the closest bracket-named armor stand within radius + 2
 * supplies the name.
 */
package io.max.monumentum.feature.routing.poi.stopwatch;

import io.max.monumentum.util.helper.BlockPosHelper;

import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

public record Poi(
        String name
) {
    private static final Pattern DIFFICULTY_PATTERN =
            Pattern.compile("Difficulty : [✦✧]+");

    public static @Nullable Poi find(int radius) {
        if (BlockPosHelper.getClosestArmorStandEntity(radius, DIFFICULTY_PATTERN) == null) {
            return null;
        }

        var name = BlockPosHelper.getClosestBracketNamedArmorStand(radius + 2);

        return new Poi(name);
    }
}
