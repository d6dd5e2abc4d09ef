/*
 * Converts a yaw angle into one of eight horizontal unit steps on x and z, then offsets a block
 * position by a number of those steps plus a vertical rise.
 */
package io.max.monumentum.feature.helper.item.loom;

import net.minecraft.class_2338;

public record HorizStep(int x, int z) {

  public static HorizStep fromYaw(final float yaw) {
    // Folds any yaw into [0, 360) first, so -90 becomes 270 and gives x = 1, z = 0, while 45 gives
    // the diagonal x = -1, z = 1.
    final float normalizedYaw = ((yaw % 360) + 360) % 360;
    final int x = (normalizedYaw >= 22.5f && normalizedYaw <= 157.5f) ? -1 : ((normalizedYaw >= 202.5f && normalizedYaw <= 337.5f) ? 1 : 0);
    final int z =
        (normalizedYaw >= 67.5f && normalizedYaw <= 112.5f) || (normalizedYaw >= 247.5f && normalizedYaw <= 292.5f)
            ? 0
            : ((normalizedYaw >= 112.5f && normalizedYaw <= 247.5f)
                ? -1
                : 1);
    return new HorizStep(x, z);
  }

  public class_2338 apply(final class_2338 base, final int steps, final int dy) {
    return base.method_10069(this.x * steps, dy, this.z * steps);
  }
}
