package io.max.monumentum.util.helper;

import io.max.monumentum.feature.GuiFeature;
import io.max.monumentum.feature.IPositionableHudFeature;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5251;

/**
 * Central rendering helper for the HUD layer.
 *
 * <p>Provides three drawing modes:
 * <ol>
 *   <li><b>Positioned stack</b> – a vertical list of text lines anchored to
 *       an {@link IPositionableHudFeature} and kept inside the screen.</li>
 *   <li><b>Circular stack</b> – lines arranged around a centre point, optionally
 *       scaled via a matrix push/pop around the draw call.</li>
 *   <li><b>Positioned string</b> – a single line placed at an anchored
 *       position, optionally on a rounded background panel.</li>
 * </ol>
 *
 * <p>All drawing goes through the shared {@link #drawString}.
 */
public final class GuiDrawHelper {
    /**
     * Panel padding in pixels. The text sits 3px in from the left and 1px down from the top, so a
     * panel is 6px wider and 2px taller than its text.
     */
    private static final int FANCY_PADDING_X = 3;
    private static final int FANCY_PADDING_Y = 1;
    /**
     * Half of this value, 2px, is cut from each corner by fillSemiRoundedRect.
     */
    private static final int FANCY_RADIUS = 4;
    private static final int FANCY_BACKGROUND = 0xAA000000;

    private GuiDrawHelper() {}

    /**
     * Draws a {@link GuiFeature.RenderableString}. A colour with zero alpha draws
     * the text with a near-black 4-directional outline and no shadow; any other
     * colour draws the text with the font's shadow.
     */
    public static void drawString(class_332 graphics, class_327 font, GuiFeature.RenderableString s) {
        int argb = s.color().getRGB();
        // A fully transparent colour selects the outlined mode.
        boolean shouldOutline = s.color().getAlpha() == 0;

        // The four offset copies are drawn before the base text so the base layer lands on top of
        // them. Drawn after it, they would cover the glyphs.
        if (shouldOutline) {
            // The outline colour is fixed and ignores the line's own colour, so every outlined
            // line gets the same dark edge.
            int outlineArgb = 0xFF000001;
            // Clean 4-directional manual outline
            graphics.method_51439(font, s.component(), s.x() + 1, s.y(), outlineArgb, false);
            graphics.method_51439(font, s.component(), s.x() - 1, s.y(), outlineArgb, false);
            graphics.method_51439(font, s.component(), s.x(), s.y() + 1, outlineArgb, false);
            graphics.method_51439(font, s.component(), s.x(), s.y() - 1, outlineArgb, false);
        }

        // Base drawing - We pass shadow = !shouldOutline to avoid duplicate layers
        graphics.method_51439(font, s.component(), s.x(), s.y(), argb, !shouldOutline);
    }

    /**
     * Builds a Monumentum-font component filled with the given style, whose
     * colour is replaced by the RGB value {@code 0x000001}.
     */
    public static class_2561 buildOutlinedComponent(String rawText, class_2583 style) {
        // The caller's style is applied with its colour replaced by 1, which matches the RGB part
        // of the outline colour used in drawString.
        return CustomFontHelper.applyMonumentumFont(rawText)
                .method_27696(style.method_27703(class_5251.method_27717(1)));
    }

    // ── Public drawing methods ───────────────────────────────────────────────

    /**
     * Draws a vertical list of text lines anchored to a positionable feature,
     * kept inside the screen, with per-line alignment based on the
     * feature's horizontal anchor.
     *
     * <p>Alignment (per line, based on {@link IPositionableHudFeature#getAnchorX()}):
     * <ul>
     *   <li>up to 0.3 – left-aligned: each line starts at the block's left edge</li>
     *   <li>above 0.3 up to 0.7 – centred: each line is individually centred horizontally</li>
     *   <li>above 0.7 – right-aligned: each line ends at the block's right edge</li>
     * </ul>
     */
    public static void drawPositionedStack(
            class_332 graphics,
            class_327 font,
            IPositionableHudFeature feature,
            List<GuiFeature.RenderableLine> lines,
            int lineSpacing,
            int guiWidth, int guiHeight) {

        // An empty list draws nothing. Without this check, totalHeight below would come out as
        // -lineSpacing.
        if (lines.isEmpty()) return;

        int maxWidth = 0;
        for (GuiFeature.RenderableLine line : lines) {
            maxWidth = Math.max(maxWidth, font.method_27525(line.component()));
        }

        // Spacing goes only between lines, not after the last one. Three lines with field_2000 = 9
        // and lineSpacing = 2 give 3 × 11 − 2 = 31.
        int totalHeight = lines.size() * (font.field_2000 + lineSpacing) - lineSpacing;

        // x/y are the top-left corner of the entire block (anchor-based).
        int x = getSmartX(font, feature, maxWidth, guiWidth);
        int y = getSmartY(font, feature, totalHeight, guiHeight);

        // The whole block is clamped by its widest line, and each narrower line is shifted inside
        // it. With maxWidth 100 and a 60px line, right alignment adds 40 and centring adds 20. Odd
        // gaps round down.
        float anchor = feature.getAnchorX();
        for (int i = 0; i < lines.size(); i++) {
            GuiFeature.RenderableLine line = lines.get(i);
            int yOffset = i * (font.field_2000 + lineSpacing);
            int lineW = font.method_27525(line.component());

            int xOffset = x;
            // Both comparisons are strict, so an anchor of exactly 0.7 centres and exactly 0.3
            // left-aligns.
            if (anchor > 0.7f) {
                xOffset += (maxWidth - lineW);
            } else if (anchor > 0.3f) {
                xOffset += (maxWidth - lineW) / 2;
            }

            drawString(graphics, font, new GuiFeature.RenderableString(
                    line.component(), xOffset, y + yOffset, line.color()));
        }
    }

    /**
     * Draws lines arranged in a circle around the feature's anchor position.
     * Lines are indexed clockwise from the top (12 o'clock position).
     */
    public static void drawCircularStack(
            class_332 graphics,
            class_327 font,
            IPositionableHudFeature feature,
            List<GuiFeature.RenderableLine> lines,
            int radiusPerLine,
            int guiWidth, int guiHeight) {
        drawCircularStackInternal(graphics, font, feature, lines, radiusPerLine, 1.0f, guiWidth, guiHeight);
    }

    /**
     * Same as {@link #drawCircularStack} but scales the text by {@code textScale}.
     * The circle radius is not affected by the scale.
     */
    public static void drawCircularStackScaled(
            class_332 graphics,
            class_327 font,
            IPositionableHudFeature feature,
            List<GuiFeature.RenderableLine> lines,
            int radiusPerLine,
            float textScale,
            int guiWidth, int guiHeight) {
        drawCircularStackInternal(graphics, font, feature, lines, radiusPerLine, textScale, guiWidth, guiHeight);
    }

    private static void drawCircularStackInternal(
            class_332 graphics,
            class_327 font,
            IPositionableHudFeature feature,
            List<GuiFeature.RenderableLine> lines,
            int radiusPerLine,
            float textScale,
            int guiWidth, int guiHeight) {
        if (lines.isEmpty()) return;

        // A size of 0 clamps only the centre point. Lines on the circle can still extend past a
        // screen edge by up to r plus half a line.
        int cx = getSmartX(font, feature, 0, guiWidth);
        int cy = getSmartY(font, feature, 0, guiHeight);

        // With 4 lines and radiusPerLine 10, r = 40 and the lines sit at 12, 3, 6 and 9 o'clock.
        int count = lines.size();
        // Radius scales with line count.
        int r = (count * radiusPerLine);
        // Scaling applies only for a positive factor other than 1.
        boolean isScaled = textScale != 1.0f && textScale > 0.0f;

        for (int i = 0; i < count; i++) {
            GuiFeature.RenderableLine line = lines.get(i);
            // Position lines clockwise starting from top (−π/2), so index 0 is always at 12 o'clock.
            double angle = (2 * Math.PI * i / count) - (Math.PI / 2);
            // Screen y grows downward, so a positive sine moves the line down and rising angles
            // run clockwise. The int casts truncate toward zero.
            int x = (int) (cx + r * Math.cos(angle));
            int y = (int) (cy + r * Math.sin(angle));

            int w = font.method_27525(line.component());

            // The translate happens before the scale, so the circle position stays in unscaled
            // pixels and only the glyphs and centring offsets are scaled. Every push must meet the
            // pop below, or the scale carries over to later draws.
            if (isScaled) {
                graphics.method_51448().method_22903();
                graphics.method_51448().method_46416(x, y, 0.0f);
                graphics.method_51448().method_22905(textScale, textScale, 1.0f);

                drawString(graphics, font, new GuiFeature.RenderableString(
                        line.component(),
                        -(w / 2),
                        -(font.field_2000 / 2),
                        line.color()));

                graphics.method_51448().method_22909();
            } else {
                drawString(graphics, font, new GuiFeature.RenderableString(
                        line.component(), x - w / 2, y - font.field_2000 / 2, line.color()));
            }
        }
    }
    /**
     * Draws a single string anchored to the feature position, kept inside the screen,
     * without a background panel.
     */
    public static void drawPositionedString(
            class_332 graphics,
            class_327 font,
            IPositionableHudFeature feature,
            class_2561 component, Color color,
            int guiWidth, int guiHeight) {
        // The text width and field_2000 are passed as the element size, so the whole string is
        // kept inside the clamps, not just its corner.
        int w = font.method_27525(component);
        int x = getSmartX(font, feature, w, guiWidth);
        int y = getSmartY(font, feature, font.field_2000, guiHeight);
        drawString(graphics, font, new GuiFeature.RenderableString(component, x, y, color));
    }

    /**
     * Draws a single string with a semi-transparent rounded background panel.
     * The panel uses the standard HUD background colour with rounded corners
     * approximated by three filled rects.
     */
    public static void drawPositionedFancyString(
            class_332 graphics,
            class_327 font,
            IPositionableHudFeature feature,
            class_2561 component, Color color,
            int guiWidth, int guiHeight) {

        int textW = font.method_27525(component);
        // Clamping uses the panel size rather than the text size, so the padding also stays on
        // screen. For example, 50px of text gives a 56px panel.
        int fancyW = textW + FANCY_PADDING_X * 2;
        int fancyH = font.field_2000 + FANCY_PADDING_Y * 2;

        int x = getSmartX(font, feature, fancyW, guiWidth);
        int y = getSmartY(font, feature, fancyH, guiHeight);

        // The panel is filled first so the text is drawn over it.
        fillSemiRoundedRect(graphics, x, y, fancyW, fancyH, FANCY_BACKGROUND);
        drawString(graphics, font, new GuiFeature.RenderableString(component, x + FANCY_PADDING_X, y + FANCY_PADDING_Y, color));
    }

    /**
     * Like {@link #drawPositionedFancyString}, with a wider panel and a mnemonic
     * drawn above the panel's top-left corner.
     */
    public static void drawPositionedFancyMnemonicString(
            class_332 graphics, class_327 font, IPositionableHudFeature feature,
            class_2561 component, class_2561 mnemonic, Color color,
            int guiWidth, int guiHeight) {

        int textW = font.method_27525(component);
        // This panel is 8px wider than its text (4 plus 2 × 2), and the text starts at x + 5
        // instead of x + 3. For example, 50px of text gives a 58px panel.
        int fancyW = textW + 4 + 2 * 2;
        int fancyH = font.field_2000 + FANCY_PADDING_Y * 2;
        int x = getSmartX(font, feature, fancyW, guiWidth);
        int y = getSmartY(font, feature, fancyH, guiHeight);
        fillSemiRoundedRect(graphics, x, y, fancyW, fancyH, FANCY_BACKGROUND);
        drawString(graphics, font, new GuiFeature.RenderableString(component, x + 2 + FANCY_PADDING_X, y + FANCY_PADDING_Y, color));
        // The mnemonic starts 2px above and left of the panel. getSmartY never returns less than
        // 2, so its y is never negative.
        drawString(graphics, font, new GuiFeature.RenderableString(mnemonic, x - 2 , y -2, color));

    }
    // ── Helpers ──────────────────────────────────────────────────────────────

    /**
     * Approximates a rounded rectangle using three flat rects
     * (a full-height centre plus a shorter strip on each side).
     */
    private static void fillSemiRoundedRect(class_332 graphics, int x, int y, int w, int h, int color) {
        // Center
        graphics.method_25294(x + FANCY_RADIUS / 2, y, x + w - FANCY_RADIUS / 2, y + h, color);
        // Sides
        graphics.method_25294(x, y + FANCY_RADIUS / 2, x + FANCY_RADIUS / 2, y + h - FANCY_RADIUS / 2, color);
        // Each side strip is 2px wide and 2px shorter at top and bottom, which leaves the four 2×2
        // corners unfilled. A 56×11 panel gets a 52×11 centre and two 2×7 strips.
        graphics.method_25294(x + w - FANCY_RADIUS / 2, y + FANCY_RADIUS / 2, x + w, y + h - FANCY_RADIUS / 2, color);
    }

    /**
     * Word-wraps a component into lines that each fit within {@code maxWidth} pixels,
     * applying the original component's style to every produced line.
     * A single word wider than {@code maxWidth} gets a line of its own.
     */
    public static List<GuiFeature.RenderableLine> wrapText(class_327 font, class_2561 component, int maxWidth) {

        class_2583 style = component.method_10866();
        String raw = component.getString();

        // The -1 limit keeps the empty tokens from leading, trailing and doubled spaces. They are
        // skipped below, so runs of spaces collapse to one.
        String[] words = raw.split(" ", -1);

        int spaceWidth = font.method_1727(" ");
        List<GuiFeature.RenderableLine> lines = new ArrayList<>();
        StringBuilder currentText = new StringBuilder();
        int currentWidth = 0;

        for (String word : words) {
            if (word.isEmpty()) continue;
            int wordWidth = font.method_1727(word);

            // The first word of a line is taken whatever its width. This is how an overlong word
            // ends up on a line of its own.
            if (currentText.isEmpty()) {
                currentText.append(word);
                currentWidth = wordWidth;
            } else {
                // Example: maxWidth 50, current 30, space 4 and word 20 give 54 > 50, so the word
                // starts a new line. A line exactly equal to maxWidth still fits.
                int nextWidth = currentWidth + spaceWidth + wordWidth;
                if (nextWidth > maxWidth) {
                    // Every produced line gets the same style and Color.WHITE, so the draw colour
                    // never comes from the component.
                    lines.add(new GuiFeature.RenderableLine(styledLiteral(currentText.toString(), style), Color.WHITE));
                    currentText.setLength(0);
                    currentText.append(word);
                    currentWidth = wordWidth;
                } else {
                    currentText.append(' ').append(word);
                    currentWidth = nextWidth;
                }
            }
        }

        if (!currentText.isEmpty()) {
            lines.add(new GuiFeature.RenderableLine(styledLiteral(currentText.toString(), style), Color.WHITE));
        }

        // Text without any words falls back to the original component.
        return lines.isEmpty() ? List.of(new GuiFeature.RenderableLine(component, Color.WHITE)) : lines;
    }

    private static class_2561 styledLiteral(String text, class_2583 style) {
        return class_2561.method_43470(text).method_27696(style);
    }
    /**
     * Computes the screen X for an element of the given {@code elementWidth}.
     * A centre anchor centres the element, a right anchor snaps it 2px from the
     * right edge, and any other anchor uses the feature's absolute X clamped to
     * stay 2px inside both edges.
     */
    public static int getSmartX(class_327 font, IPositionableHudFeature feature, int elementWidth, int guiWidth)
    {
        // Anchors are compared with exact float equality, so only 0.5f and 1f take the special
        // branches, and 0.49 or 0.99 fall through. Those two branches are not clamped, so an
        // element wider than the screen can start left of 0.
        float rawAbsX = feature.getAnchorX();

        // Center (0.5) → centered horizontally.
        if (rawAbsX == 0.5f) return (guiWidth - elementWidth) / 2;
        // Right (1.0) → snap to right edge.

        if (rawAbsX == 1f) return guiWidth - elementWidth - 2;
        
        // Any other value → absolute position, kept 2px inside the screen edges.

        int absSmartX = feature.getAbsoluteX(guiWidth);
        // Example: guiWidth 320 and a 100px element allow x from 2 to 218. If the element is wider
        // than guiWidth − 4, the upper bound drops below 2 and the left margin wins.
        return Math.max(2, Math.min(absSmartX, guiWidth - elementWidth - 2));
        
    }

    /**
     * Clamps the feature's absolute Y to stay at least 2 pixels
     * from the top and bottom of the screen.
     */
    public static int getSmartY(class_327 font, IPositionableHudFeature feature, int elementHeight, int guiHeight) {
        int absSmartY = feature.getAbsoluteY(guiHeight);
        // This uses the same clamp as getSmartX. With guiHeight 240 and an 11px element, y stays
        // within 2 to 227.
        return Math.max(2, Math.min(absSmartY, guiHeight - elementHeight - 2));

    }

}
