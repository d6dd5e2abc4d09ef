package io.max.monumentum.config.ui;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.FeatureDirectory;
import io.max.monumentum.feature.IPositionableHudFeature;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Full-screen editor for dragging each positionable HUD feature. Positions are written through
 * setPosition during the drag. Closing saves the config and returns to the screen given at
 * construction.
 */
public final class PositionableFeaturesEditorScreen extends class_437
{
    /**
     * Delay after a drag ends before the overlay starts fading back in.
     */
    private static final long FADE_HOLD_MS     = 600L;
    /**
     * Time scale of the fade-in.
     */
    private static final long FADE_DURATION_MS = 400L;

    /**
     * Background colour while actively dragging.
     */
    private static final int BG_ACTIVE   = 0x10000000;
    /**
     * Background colour when idle.
     */
    private static final int BG_IDLE     = 0x66080808;

    /**
     * ARGB colours for handles. The HOT variants apply while the cursor is over a handle or while
     * it is being dragged.
     */
    private static final int FILL_IDLE  = 0x88213448;
    private static final int FILL_HOT   = 0xFF103A70;
    private static final int BORDER_IDLE = 0x44ACBAC4;
    private static final int BORDER_HOT  = 0xFF88CCFF;
    private static final int TEXT_IDLE   = 0xFFBBBBBB;
    private static final int TEXT_HOT    = 0xFFFFFFFF;
    private static final int COORD_COLOR = 0xFF88AACC;

    /** Base color for the centered hint — alpha is a multiplier over this. */
    private static final int HINT_BASE = 0xCCFFFFFF;
    /** Base color for the side rules flanking the hint. */
    private static final int RULE_BASE = 0x55AABBCC;

    /**
     * Hint strip layout in scaled pixels. HINT_Y is the top of the text, and the rules sit at the
     * text's vertical middle.
     */
    private static final int   HINT_Y       = 8;
    private static final int   RULE_MARGIN  = 12;
    private static final int   RULE_GAP     = 6;   // gap between rule end and text
    private static final int   RULE_THICKNESS = 1;

    /**
     * Padding between a handle's edge and its label. Handle size is the label size plus twice
     * these.
     */
    private static final int   PAD_X = 6;
    private static final int   PAD_Y = 3;

    private final class_437 returnTo;

    /**
     * Size is measured once in init from the label. Position is read live from the feature, so hit
     * tests follow each setPosition immediately.
     */
    private record Handle(IPositionableHudFeature feature, int w, int h)
    {
        /**
         * Half-open box: the left and top edges count as a hit, x + w and y + h do not.
         */
        boolean hit(final double mx, final double my, final int sw, final int sh)
        {
            final int x = this.feature.getAbsoluteX(sw);
            final int y = this.feature.getAbsoluteY(sh);
            return mx >= x && mx < x + this.w && my >= y && my < y + this.h;
        }
    }

    private final List<Handle> handles    = new ArrayList<>();
    private       Handle       dragging;
    /**
     * Cursor position relative to the grabbed handle's top-left corner. This keeps the box from
     * jumping so its corner sits under the cursor.
     */
    private       int          dragOffX, dragOffY;
    private       boolean      isDragging   = false;
    /**
     * Timestamp (ms) when the last drag ended, or -1 if never dragged.
     */
    private       long         dragEndedAt  = -1L;

    public PositionableFeaturesEditorScreen(final class_437 returnTo)
    {
        super(class_2561.method_43470("HUD Editor"));
        this.returnTo = returnTo;
    }

    /**
     * Runs on every init, including resizes, so handle sizes follow the current font and feature
     * list.
     */
    @Override
    protected void method_25426()
    {
        this.handles.clear();
        for (final IPositionableHudFeature f : FeatureDirectory.getPositionableFeatures())
        {
            final int w = this.field_22793.method_27525(plainText(f.getEditorLabel())) + PAD_X * 2;
            final int h = this.field_22793.field_2000 + PAD_Y * 2;
            this.handles.add(new Handle(f, w, h));
        }
    }

    /**
     * Draw order is background, hint, handles, then super. This keeps handles above the tinted
     * overlay.
     */
    @Override
    public void method_25394(final class_332 g, int mx, int my, final float partialTick)
    {
        // Overlay intensity: 0 while dragging, 0.5 on first open, rising back to 0.5 after a drag
        final float idle = computeIdleAlpha();

        // Base background — drawn at full size always
        g.method_25294(0, 0, this.field_22789, this.field_22790, lerpColor(BG_ACTIVE, BG_IDLE, idle));

        // Hint strip fades separately
        renderHintStrip(g, idle);

        // Handles always render at full opacity
        for (final Handle h : this.handles)
            renderHandle(g, h, mx, my);

        super.method_25394(g, mx, my, partialTick);
    }

    private void renderHintStrip(final class_332 g, final float idleAlpha)
    {
        if (idleAlpha < 0.02f) return; // invisible — skip drawing

        final class_2561 hint  = plainText("Drag elements to move them \u2022 ESC to exit");
        final int        textW = this.field_22793.method_27525(hint);
        // Centred text. If the hint is wider than the screen, textX goes negative and fillRule
        // skips both rules.
        final int        textX = (this.field_22789 - textW) / 2;
        final int        ruleY = HINT_Y + this.field_22793.field_2000 / 2;

        final int textAlpha = scaledAlpha(HINT_BASE, idleAlpha);
        final int ruleAlpha = scaledAlpha(RULE_BASE, idleAlpha);

        // Left rule
        fillRule(g, RULE_MARGIN, textX - RULE_GAP, ruleY, ruleAlpha);

        // Right rule
        fillRule(g, textX + textW + RULE_GAP, this.field_22789 - RULE_MARGIN, ruleY, ruleAlpha);

        g.method_51439(this.field_22793, hint, textX, HINT_Y, textAlpha, false);
    }

    /**
     * Draws a two-pixel horizontal rule from x1 to x2 at y, skipping if there is no room.
     */
    private void fillRule(final class_332 g, final int x1, final int x2, final int y, final int color)
    {
        if (x2 <= x1) return;
        g.method_25294(x1, y, x2, y + RULE_THICKNESS, color);
        g.method_25294(x1, y + RULE_THICKNESS, x2, y + 2 * RULE_THICKNESS, color);
    }

    /**
     * No-op, so the only background is the tinted fill drawn in method_25394.
     */
    @Override
    public void method_25420(final class_332 graphics, final int mouseX, final int mouseY, final float partialTick)
    {
    }

    /**
     * Disabled features get no box, label or coordinates.
     */
    private void renderHandle(final class_332 g, final Handle h, final int mx, final int my)
    {
        if (!h.feature().isEnabled()) return;

        // A dragged handle stays highlighted even when the cursor outruns its box.
        final boolean hot = h.hit(mx, my, this.field_22789, this.field_22790) || h == this.dragging;
        final int     x   = h.feature().getAbsoluteX(this.field_22789);
        final int     y   = h.feature().getAbsoluteY(this.field_22790);

        g.method_25294(x, y, x + h.w(), y + h.h(), hot ? FILL_HOT : FILL_IDLE);
        renderOutline(g, x, y, h.w(), h.h(), hot ? BORDER_HOT : BORDER_IDLE);

        // Align label text to match anchor position
        final class_2561 label  = plainText(h.feature().getEditorLabel());
        final int        textX  = alignedLabelX(x, h.w(), label, h.feature().getAnchorX());
        g.method_51439(this.field_22793, label, textX, y + PAD_Y, hot ? TEXT_HOT : TEXT_IDLE, true);

        if (hot)
        {
            // Shows stored offsets and anchors just below the box, e.g. "X:-30 Y:4 A:0.5;0.0".
            final class_2561 coords = plainText(String.format("X:%d Y:%d A:%.1f;%.1f",
                    h.feature().getXOffset(), h.feature().getYOffset(),
                    h.feature().getAnchorX(), h.feature().getAnchorY()));
            g.method_51439(this.field_22793, coords, x, y + h.h() + 2, COORD_COLOR, true);
        }
    }

    /**
     * Returns the x origin for the label text based on the element's horizontal anchor.
     */
    private int alignedLabelX(final int x, final int w, final class_2561 label, final float anchorX)
    {
        final int lw = this.field_22793.method_27525(label);
        // Same 0.7 / 0.3 thresholds as GuiFeature. Example: w 60, lw 40, centred gives x + 10.
        if (anchorX > 0.7f) return x + w - lw - PAD_X;
        if (anchorX > 0.3f) return x + (w - lw) / 2;
        return x + PAD_X;
    }

    private void renderOutline(final class_332 g, final int x, final int y, final int w, final int h, final int color)
    {
        g.method_25294(x,         y,         x + w,     y + 1,     color);
        g.method_25294(x,         y + h - 1, x + w,     y + h,     color);
        g.method_25294(x,         y,         x + 1,     y + h,     color);
        g.method_25294(x + w - 1, y,         x + w,     y + h,     color);
    }

    @Override
    public boolean method_25402(final double mx, final double my, final int button)
    {
        // Only the left button grabs. Handles of enabled features are tested in list order, so
        // the first hit wins where boxes overlap; a disabled one is not drawn and not grabbed.
        if (button == 0)
        {
            for (final Handle h : this.handles)
            {
                if (h.feature().isEnabled() && h.hit(mx, my, this.field_22789, this.field_22790))
                {
                    this.dragging  = h;
                    this.isDragging = true;
                    this.dragOffX  = (int) mx - h.feature().getAbsoluteX(this.field_22789);
                    this.dragOffY  = (int) my - h.feature().getAbsoluteY(this.field_22790);
                    return true;
                }
            }
        }
        return super.method_25402(mx, my, button);
    }

    @Override
    public boolean method_25403(final double mx, final double my, final int button, final double dx, final double dy)
    {
        if (button == 0 && this.dragging != null)
        {
            // Keeps the whole box on screen by clamping its top-left to [0, size - box]. A box
            // larger than the screen gives hi < lo, and the result is pinned to 0.
            final int cx = clamp((int) mx - this.dragOffX, 0, this.field_22789  - this.dragging.w());
            final int cy = clamp((int) my - this.dragOffY, 0, this.field_22790 - this.dragging.h());

            // The anchor comes from the box centre's share of the screen, snapped to 0, 0.5 or 1.
            // The offset then puts the top-left back at cx, cy. Example: width 400, cx 300, w 40
            // gives centre 320, ratio 0.8, anchor 1.0, offset -100.
            final float ax = snapToAnchor((cx + this.dragging.w() * 0.5f) / this.field_22789);
            final float ay = snapToAnchor((cy + this.dragging.h() * 0.5f) / this.field_22790);

            this.dragging.feature().setPosition(ax, ay,
                    Math.round(cx - this.field_22789  * ax),
                    Math.round(cy - this.field_22790 * ay));
            return true;
        }
        return super.method_25403(mx, my, button, dx, dy);
    }

    @Override
    public boolean method_25406(final double mx, final double my, final int button)
    {
        // Starts the fade clock. The overlay stays at 0 for FADE_HOLD_MS after this.
        if (button == 0 && this.dragging != null)
        {
            this.isDragging = false;
            this.dragEndedAt = System.currentTimeMillis();
            this.dragging    = null;
        }
        return super.method_25406(mx, my, button);
    }

    @Override
    public void method_25419()
    {
        // Positions were already written during the drag. Closing saves them to the config file
        // before switching back.
        MonumentumConfig.save();
        this.field_22787.method_1507(this.returnTo);
    }

    @Override
    public boolean method_25421()
    {
        return false;
    }

    private static class_2561 plainText(final String s)
    {
        return class_2561.method_43470(s).method_27696(class_2583.field_24360);
    }

    /**
     * Overlay intensity over time: 0 while dragging and for FADE_HOLD_MS after a drag ends,
     * then rises on the FADE_DURATION_MS time scale, capped at 0.5. Before the first drag,
     * stays at 0.5.
     */
    private float computeIdleAlpha()
    {
        if (this.isDragging)                 return 0f;
        if (this.dragEndedAt < 0)            return 0.5f;
        final long elapsed = System.currentTimeMillis() - this.dragEndedAt;
        if (elapsed < FADE_HOLD_MS)     return 0f;
        // Example: 800 ms after a drag, (800 - 600) / 400 = 0.5, the cap. So the visible fade
        // lasts 200 ms after the hold.
        return clampF((elapsed - FADE_HOLD_MS) / (float) FADE_DURATION_MS, 0f, 0.5f);
    }

    /** Multiplies the alpha channel of an ARGB int by t (0–1). */
    private static int scaledAlpha(final int base, final float t)
    {
        // Example: alpha 0xCC (204) at t 0.5 gives 102. The RGB bits are kept unchanged.
        final int a = Math.round(((base >>> 24) & 0xFF) * t);
        return (a << 24) | (base & 0x00FFFFFF);
    }

    /** Linearly interpolates between two ARGB colors. */
    private static int lerpColor(final int a, final int b, final float t)
    {
        // Each channel is interpolated on its own: t 0 gives a, t 1 gives b. The editor passes at
        // most 0.5, so the idle background only gets halfway from BG_ACTIVE to BG_IDLE.
        final int aa = (a >>> 24) & 0xFF, ra = (a >>> 16) & 0xFF, ga = (a >>> 8) & 0xFF, ba = a & 0xFF;
        final int ab = (b >>> 24) & 0xFF, rb = (b >>> 16) & 0xFF, gb = (b >>> 8) & 0xFF, bb = b & 0xFF;
        return (Math.round(aa + (ab - aa) * t) << 24)
                | (Math.round(ra + (rb - ra) * t) << 16)
                | (Math.round(ga + (gb - ga) * t) << 8)
                | Math.round(ba + (bb - ba) * t);
    }

    /**
     * Thirds of the screen: below 0.33 snaps to 0, below 0.66 to 0.5, otherwise 1.
     */
    private static float snapToAnchor(final float r)
    {
        return r < 0.33f ? 0.0f : r < 0.66f ? 0.5f : 1.0f;
    }

    private static int   clamp(final int v,     final int lo, final int hi)         { return Math.max(lo, Math.min(hi, v)); }
    private static float clampF(final float v,  final float l, final float h)       { return Math.max(l, Math.min(h, v)); }
}
