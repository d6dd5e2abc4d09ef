/*
 * Previews where the loom would place blocks. shouldRender ties highlighting to LoomState.isHeld,
 * and the base class receives the helper's config toggle. renderHighlights turns the yaw into a
 * HorizStep, replaces DYNAMIC using pitch and footing, and renderMode draws one pattern: six
 * blocks ahead at floor level, a six-block rising diagonal, a 3 by 3 wall around a ray-cast
 * target, or a 3 by 3 floor under the player.
 */
package io.max.monumentum.feature.helper.item.loom;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.WorldBlockHighlightFeature;

import java.awt.Color;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.jetbrains.annotations.NotNull;

public final class WorldshapersLoomHelperHighlightFeature extends WorldBlockHighlightFeature {

  private static final Color COLOR_BRIDGE = new Color(0, 200, 80, 220);
  private static final Color COLOR_STAIRS = new Color(255, 105, 180, 220);
  private static final Color COLOR_WALL = new Color(80, 220, 255, 220);
  private static final Color COLOR_FLOOR = new Color(255, 180, 30, 220);

  public WorldshapersLoomHelperHighlightFeature() {
    super(() -> MonumentumConfig.isWorldshapersLoomHelperEnabled);
    // Registering here starts held-item tracking as soon as the feature is constructed, not on its
    // first render.
    LoomState.register();
  }

  @Override
  protected boolean shouldRender() {
    return LoomState.isHeld();
  }

  @Override
  protected void renderHighlights(final Highlighter hl) {
    final float yaw = this.localPlayer().method_36454();
    final HorizStep step = HorizStep.fromYaw(yaw);
    LoomMode mode = LoomState.mode();

    // DYNAMIC is replaced by a concrete mode before dispatch, so renderMode never receives it.
    if (mode == LoomMode.DYNAMIC) {
      mode = LoomMode.resolveDynamic(
          this.localPlayer().method_36455(),
          this.localPlayer().method_24515(),
          this.clientLevel());
    }

    this.renderMode(hl, mode, step, yaw);
  }

  private void renderMode(final Highlighter hl, final LoomMode mode, final HorizStep step, final float yaw) {
    final class_2338 feet = this.localPlayer().method_24515();

    switch (mode) {
      // Bridge and floor previews sit one block below the feet, while stairs start at feet level.
      case BRIDGE -> renderBridge(hl, feet.method_10074(), step);
      case STAIRS -> renderStairs(hl, feet, step);
      case WALL -> renderWall(hl, yaw);
      case FLOOR -> renderFloor(hl, feet.method_10074());
    }
  }

  private void renderBridge(final Highlighter hl, final class_2338 floor, final HorizStep step) {
    // Six blocks straight ahead at floor level; step (0, 1) from floor (0, 63, 0) marks z = 1
    // through 6.
    for (int i = 1; i <= 6; i++) {
      hl.highlight(step.apply(floor, i, 0), COLOR_BRIDGE);
    }
  }

  private void renderStairs(final Highlighter hl, final class_2338 feet, final HorizStep step) {
    for (int i = 1; i <= 6; i++) {
      // Each block rises one per step, starting level with the feet: at feet y 64 the blocks cover
      // y 64 through 69.
      hl.highlight(step.apply(feet, i, i - 1), COLOR_STAIRS);
    }
  }

  private void renderWall(final Highlighter hl, final float yaw) {
    final float normalizedYaw = ((yaw % 360) + 360) % 360;
    // Snaps the yaw to 45-degree sectors folded onto four wall orientations: yaw 0 and 180 give 0
    // (a row along x), 45 gives 1, 90 gives 2 (a row along z), 135 gives 3, and 350 wraps back to
    // 0.
    final int rotation = ((int) ((normalizedYaw + 22.5f) / 45f)) % 4;
    final class_2338 target = this.wallTargetBlock();
    final int originX = target.method_10263();
    final int originZ = target.method_10260();
    // The height is centred on player y + 1 rather than on the target, so at y 64.0 the rows cover
    // 64 to 66.
    final int originY = class_3532.method_15357(this.localPlayer().method_23318() + 1);

    for (int dy = -1; dy <= 1; dy++) {
      for (int s = -1; s <= 1; s++) {
        final class_2338 pos = switch (rotation) {
          case 0 -> new class_2338(originX + s, originY + dy, originZ);
          case 1 -> new class_2338(originX + s, originY + dy, originZ + s);
          case 2 -> new class_2338(originX, originY + dy, originZ + s);
          case 3 -> new class_2338(originX + s, originY + dy, originZ - s);
          default -> throw new IllegalStateException("Worldshaper's Loom rotation is invalid");
        };

        hl.highlight(pos, COLOR_WALL);
      }
    }
  }

  private void renderFloor(final Highlighter hl, final class_2338 floor) {
    // A 3 by 3 square centred on the block under the player.
    for (int dx = -1; dx <= 1; dx++) {
      for (int dz = -1; dz <= 1; dz++) {
        hl.highlight(floor.method_10069(dx, 0, dz), COLOR_FLOOR);
      }
    }
  }

  private class_2338 wallTargetBlock() {
    final class_243 eye = this.localPlayer().method_33571();
    final class_243 look = this.localPlayer().method_5720();
    final class_243 end = eye.method_1019(look.method_1021(3.9));
    // The ray runs 3.9 blocks from the eye, and any block whose state fails method_26212 gets an
    // empty shape so the ray passes through it.
    final class_3959 ctx = new class_3959(
        eye, end,
        class_3959.class_3960.field_17558,
        class_3959.class_242.field_1348,
        this.localPlayer()) {
      @Override
      @NotNull
      public class_265 method_17748(final class_2680 state, final class_1922 level, final class_2338 pos) {
        return state.method_26212(level, pos) ? super.method_17748(state, level, pos)
            : class_259.method_1073();
      }
    };
    final class_3965 result = this.clientLevel().method_17742(ctx);

    // Any result type other than field_1333 uses the hit block; otherwise the target is the block
    // containing the point 3.0 blocks along the look vector.
    if (result.method_17783() != class_239.class_240.field_1333) {
      return result.method_17777();
    }

    return class_2338.method_49638(eye.method_1019(look.method_1021(3.0)));
  }
}
