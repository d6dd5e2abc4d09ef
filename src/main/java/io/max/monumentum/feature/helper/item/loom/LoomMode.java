/*
 * Lists the loom's placement modes and turns DYNAMIC into a concrete mode from the player's pitch
 * and the block beneath their feet.
 */
package io.max.monumentum.feature.helper.item.loom;

import net.minecraft.class_2338;
import net.minecraft.class_638;

public enum LoomMode {
  BRIDGE,
  STAIRS,
  WALL,
  FLOOR,
  DYNAMIC;

  private static final float PITCH_DOWN_THRESHOLD = 45f;
  private static final float PITCH_UP_THRESHOLD = -45f;

  static LoomMode fromIndex(final int i) {
    final LoomMode[] values = values();
    // Any index outside the constants, whether negative or too large, falls back to BRIDGE.
    return (i >= 0 && i < values.length) ? values[i] : BRIDGE;
  }

  public static LoomMode resolveDynamic(final float pitch, final class_2338 feet, final class_638 level) {
    final boolean onSolidBlock = level.method_8320(feet.method_10074()).method_51367();

    // Pitch 60 on solid footing gives BRIDGE, -50 in midair gives FLOOR, and anything strictly
    // between -45 and 45 gives WALL; DYNAMIC itself is never returned.
    if (pitch >= PITCH_DOWN_THRESHOLD) {
      return onSolidBlock ? BRIDGE : FLOOR;
    }

    if (pitch <= PITCH_UP_THRESHOLD) {
      return onSolidBlock ? STAIRS : FLOOR;
    }

    return WALL;
  }
}
