/*
 * Full-screen editor for dragging each enabled positionable HUD feature to a new place. Init
 * builds one Handle per feature, a padded box sized from its label. Rendering draws a dimmed
 * backdrop, a hint strip and the handles, highlighting the one hovered or being dragged. A left
 * press on a handle records the grab offset. Dragging keeps the box on screen and stores a snapped
 * anchor plus a pixel offset through setPosition. Release starts a fade that brings the backdrop
 * and hint back. Closing saves MonumentumConfig and reopens the screen the editor came from.
 */
package io.max.monumentum.config;

import io.max.monumentum.feature.FeatureDirectory;
import io.max.monumentum.feature.IPositionableHudFeature;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class PositionableFeaturesEditorScreen extends class_437 {

  /**
   * After a drag ends, idle alpha stays 0 for FADE_HOLD_MS, then rises by
   * elapsed/FADE_DURATION_MS; it is capped at 0.5, so it is full 200 ms into the fade, e.g. 0.25
   * at 700 ms.
   */
  private static final long FADE_HOLD_MS = 600L;
  private static final long FADE_DURATION_MS = 400L;

  private static final int BG_IDLE = 0x99080808;
  private static final int BG_ACTIVE = 0x10000000;
  private static final int FILL_IDLE = 0x88213448;
  private static final int FILL_HOT = 0x11103A70;
  private static final int BORDER_IDLE = 0x44ACBAC4;
  private static final int BORDER_HOT = 0x1688CCFF;
  private static final int TEXT_IDLE = 0xFFBBBBBB;
  private static final int TEXT_HOT = 0x11FFFFFF;
  private static final int COORD_COLOR = 0xFF88AACC;
  private static final int HINT_BASE = 0xCCFFFFFF;
  private static final int RULE_BASE = 0x55AABBCC;

  /**
   * Rules sit RULE_MARGIN from the screen edges and RULE_GAP from the hint text, level with its
   * vertical middle.
   */
  private static final int HINT_Y = 8;
  private static final int RULE_MARGIN = 12;
  private static final int RULE_GAP = 6;
  private static final int RULE_THICKNESS = 1;

  /**
   * A handle box is labelWidth + 2*PAD_X wide and font height + 2*PAD_Y tall.
   */
  private static final int PAD_X = 6;
  private static final int PAD_Y = 3;

  private final class_437 returnTo;

  private final List<Handle> handles = new ArrayList<>();
  /**
   * The handle held by the left button, or null; dragOffX/dragOffY keep the cursor's offset inside
   * it, so the box does not jump to the cursor.
   */
  private Handle dragging;
  private int dragOffX;
  private int dragOffY;

  /**
   * dragEndedAt stays -1 until the first drag ends, which gives a steady idle alpha of 0.5 before
   * any drag.
   */
  private boolean isDragging = false;
  private long dragEndedAt = -1;

  private record Handle(IPositionableHudFeature feature, class_2561 label, int labelWidth, int w,
                        int h) {

    /**
     * Half-open box, so a point on the right or bottom edge misses; the position comes from the
     * feature on each call and so follows the current screen size.
     */
    boolean hit(double mx, double my, int sw, int sh) {
      int x = feature.getAbsoluteX(sw), y = feature.getAbsoluteY(sh);
      return mx >= x && mx < x + w && my >= y && my < y + h;
    }
  }

  public PositionableFeaturesEditorScreen(class_437 returnTo) {
    super(class_2561.method_43470("HUD Editor"));
    this.returnTo = returnTo;
  }

  @Override
  protected void method_25426() {
    // Cleared so a repeat call rebuilds the list rather than adding duplicates.
    handles.clear();
    // Handles are built for disabled features too; the enabled check happens at draw and press
    // time.
    for (IPositionableHudFeature f : FeatureDirectory.getPositionableFeatures()) {
      class_2561 label = plainText(f.getEditorLabel());
      int labelWidth = field_22793.method_27525(label);
      int w = labelWidth + PAD_X * 2;
      int h = field_22793.field_2000 + PAD_Y * 2;
      handles.add(new Handle(f, label, labelWidth, w, h));
    }
  }

  @Override
  public void method_25394(class_332 g, int mx, int my, float partialTick) {
    float idle = computeIdleAlpha();

    // idle lies in [0, 0.5], so the backdrop goes from BG_ACTIVE while dragging to at most halfway
    // toward BG_IDLE.
    g.method_25294(0, 0, field_22789, field_22790, lerpColor(BG_ACTIVE, BG_IDLE, idle));

    renderHintStrip(g, idle);

    for (Handle h : handles) {
      renderHandle(g, h, mx, my);
    }
    super.method_25394(g, mx, my, partialTick);
  }

  private void renderHintStrip(class_332 g, float idleAlpha) {
    // Below this the text and rules would be almost invisible, so nothing is drawn.
    if (idleAlpha < 0.02f) {
      return;
    }

    class_2561 hint = plainText("Drag elements to move them \u2022 ESC to exit");
    int textW = field_22793.method_27525(hint);
    int textX = (field_22789 - textW) / 2;
    int ruleY = HINT_Y + field_22793.field_2000 / 2;

    int textAlpha = scaledAlpha(HINT_BASE, idleAlpha);
    int ruleAlpha = scaledAlpha(RULE_BASE, idleAlpha);

    // The left rule runs from the margin to just before the text, the right one from just after it
    // to the margin; fillRule drops either one when the text leaves it no room.
    fillRule(g, RULE_MARGIN, textX - RULE_GAP, ruleY, ruleAlpha);
    fillRule(g, textX + textW + RULE_GAP, field_22789 - RULE_MARGIN, ruleY, ruleAlpha);

    g.method_51439(field_22793, hint, textX, HINT_Y, textAlpha, false);
  }

  private void fillRule(class_332 g, int x1, int x2, int y, int color) {
    if (x2 <= x1) {
      return;
    }
    g.method_25294(x1, y, x2, y + RULE_THICKNESS, color);
  }

  /**
   * Left empty, so nothing is drawn here; method_25394 paints the backdrop itself.
   */
  @Override
  public void method_25420(class_332 g, int mouseX, int mouseY, float partialTick) {
  }

  private void renderHandle(class_332 g, Handle h, int mx, int my) {
    // Disabled features are neither drawn nor grabbable in method_25402.
    if (!h.feature().isEnabled()) {
      return;
    }

    // Also hot while dragged, so the highlight stays when the cursor moves off the box.
    boolean hot = h.hit(mx, my, field_22789, field_22790) || h == dragging;
    int x = h.feature().getAbsoluteX(field_22789);
    int y = h.feature().getAbsoluteY(field_22790);

    g.method_25294(x, y, x + h.w(), y + h.h(), hot ? FILL_HOT : FILL_IDLE);

    renderOutline(g, x, y, h.w(), h.h(), hot ? BORDER_HOT : BORDER_IDLE);

    int textX = alignedLabelX(x, h.w(), h.labelWidth(), h.feature().getAnchorX());
    g.method_51439(field_22793, h.label(), textX, y + PAD_Y,
        hot ? TEXT_HOT : TEXT_IDLE, true);

    if (hot) {
      // The coordinate readout appears 2 px below the hovered or dragged box.
      class_2561 coords = plainText(String.format("X:%d Y:%d A:%.1f;%.1f",
          h.feature().getXOffset(), h.feature().getYOffset(),
          h.feature().getAnchorX(), h.feature().getAnchorY()));
      g.method_51439(field_22793, coords, x, y + h.h() + 2, COORD_COLOR, true);
    }
  }

  /**
   * Moves the label from the left padding toward the right padding by anchorX. For handles from
   * method_25426, w = labelWidth + 12, so rightX equals leftX; with x=100 and labelWidth=48, both
   * are 106 and any anchor returns 106.
   */
  private int alignedLabelX(int x, int w, int labelWidth, float anchorX) {
    int leftX = x + PAD_X;
    int rightX = x + w - labelWidth - PAD_X;
    return Math.round(leftX + (rightX - leftX) * anchorX);
  }

  /**
   * Four 1-pixel strips drawn inside the box, not around it.
   */
  private void renderOutline(class_332 g, int x, int y, int w, int h, int color) {
    g.method_25294(x, y, x + w, y + 1, color);
    g.method_25294(x, y + h - 1, x + w, y + h, color);
    g.method_25294(x, y, x + 1, y + h, color);
    g.method_25294(x + w - 1, y, x + w, y + h, color);
  }

  @Override
  public boolean method_25402(double mx, double my, int button) {
    // Only the left button grabs, and the first enabled handle in list order that contains the
    // point wins when boxes overlap.
    if (button == 0) {
      for (Handle h : handles) {
        if (!h.feature().isEnabled()) {
          continue;
        }
        if (h.hit(mx, my, field_22789, field_22790)) {
          dragging = h;
          isDragging = true;
          dragOffX = (int) mx - h.feature().getAbsoluteX(field_22789);
          dragOffY = (int) my - h.feature().getAbsoluteY(field_22790);
          return true;
        }
      }
    }
    return super.method_25402(mx, my, button);
  }

  @Override
  public boolean method_25403(double mx, double my, int button, double dx, double dy) {
    if (button == 0 && dragging != null) {
      // Keeps the box fully on screen; if the screen is narrower than the box, lo wins and x
      // becomes 0.
      int clampedX = clamp((int) mx - dragOffX, 0, field_22789 - dragging.w());
      int clampedY = clamp((int) my - dragOffY, 0, field_22790 - dragging.h());

      // The anchor is picked from the box centre as a fraction of the screen and then snapped, and
      // the offset holds the rest. With width 400, w 60 and clampedX 300, the centre is 330/400 =
      // 0.825, which snaps to 0.75; the offset is 300 - 300 = 0.
      float ax = snapToAnchor((clampedX + dragging.w() * 0.5f) / field_22789);
      float ay = snapToAnchor((clampedY + dragging.h() * 0.5f) / field_22790);

      dragging.feature().setPosition(ax, ay,
          Math.round(clampedX - field_22789 * ax),
          Math.round(clampedY - field_22790 * ay));
      return true;
    }
    return super.method_25403(mx, my, button, dx, dy);
  }

  @Override
  public boolean method_25406(double mx, double my, int button) {
    if (button == 0 && dragging != null) {
      // Recording the end time starts the hold-then-fade in computeIdleAlpha.
      isDragging = false;
      dragEndedAt = System.currentTimeMillis();
      dragging = null;
    }
    return super.method_25406(mx, my, button);
  }

  @Override
  public void method_25419() {
    // Saves before leaving, so positions changed through setPosition are written out.
    MonumentumConfig.save();
    class_310.method_1551().method_1507(returnTo);
  }

  @Override
  public boolean method_25421() {
    return false;
  }

  private static class_2561 plainText(String s) {
    // All of the editor's text goes through here, so it carries one shared style.
    return class_2561.method_43470(s).method_27696(class_2583.field_24360);
  }

  private float computeIdleAlpha() {
    // Returns 0 while dragging, 0.5 before any drag, and 0 during the hold, then the capped ramp.
    if (isDragging) {
      return 0f;
    }
    if (dragEndedAt < 0) {
      return 0.5f;
    }

    long elapsed = System.currentTimeMillis() - dragEndedAt;
    if (elapsed < FADE_HOLD_MS) {
      return 0f;
    }

    return clampF((elapsed - FADE_HOLD_MS) / (float) FADE_DURATION_MS, 0f, 0.5f);
  }

  private static int scaledAlpha(int base, float t) {
    // Scales only the alpha byte: HINT_BASE's 0xCC (204) at t = 0.5 becomes 102, and the RGB stays
    // unchanged.
    int a = Math.round(((base >>> 24) & 0xFF) * t);
    return (a << 24) | (base & 0x00FFFFFF);
  }

  /**
   * Interpolates each ARGB channel separately and rounds it; t = 0 gives a and t = 1 gives b.
   */
  private static int lerpColor(int a, int b, float t) {
    int aa = (a >>> 24) & 0xFF;
    int ra = (a >>> 16) & 0xFF;
    int ga = (a >>> 8) & 0xFF;
    int ba = a & 0xFF;
    int ab = (b >>> 24) & 0xFF;
    int rb = (b >>> 16) & 0xFF;
    int gb = (b >>> 8) & 0xFF;
    int bb = b & 0xFF;
    return (Math.round(aa + (ab - aa) * t) << 24)
        | (Math.round(ra + (rb - ra) * t) << 16)
        | (Math.round(ga + (gb - ga) * t) << 8)
        | Math.round(ba + (bb - ba) * t);
  }

  /**
   * Maps a centre fraction to one of seven anchors, e.g. 0.2 gives 0.25, 0.51 falls in [0.5,
   * 0.525) and gives 0.50, and 0.9 gives 1.0.
   */
  private static float snapToAnchor(float r) {
    if (r < 0.15f) {
      return 0.0f;
    }
    if (r < 0.3750f) {
      return 0.25f;
    }
    if (r < 0.5000f) {
      return 0.45f;
    }
    if (r < 0.5250f) {
      return 0.50f;
    }
    if (r < 0.6000f) {
      return 0.55f;
    }
    if (r < 0.85f) {
      return 0.75f;
    }
    return 1.0f;
  }

  private static int clamp(int v, int lo, int hi) {
    // When hi < lo, lo wins.
    return Math.max(lo, Math.min(hi, v));
  }

  private static float clampF(float v, float lo, float hi) {
    return Math.max(lo, Math.min(hi, v));
  }
}
