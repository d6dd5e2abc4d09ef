/*
 * Immutable waypoint for one block position that gives a short distance text from a player and the
 * block's center point for on-screen projection.
 */
package io.max.monumentum.feature.compass.model;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;

public record CompassWaypoint(class_2338 target)
{
    public class_2561 distanceLabel(class_1657 player)
    {
        double dx = target.method_10263() - player.method_23317();
        double dy = target.method_10264() - player.method_23318();
        double dz = target.method_10260() - player.method_23321();
        // Measured from the block's corner coordinates and truncated. For example, offsets of 3, 4
        // and 0 give "5m", and 1234 gives "1.2km". The format uses the default locale for its
        // decimal separator.
        int distance = (int) Math.sqrt(dx * dx + dy * dy + dz * dz);

        String label = distance >= 1000
                ? String.format("%.1fkm", distance / 1000.0)
                : distance + "m";
        return class_2561.method_43470(label);
    }

    public class_243 centerPosition()
    {
        return class_243.method_24953(target);
    }
}
