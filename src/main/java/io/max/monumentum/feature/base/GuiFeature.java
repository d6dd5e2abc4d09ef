/*
 * Base for features that draw onto the 2D overlay. A caller hands a graphics context to
 * render(graphics), which returns early when the feature is disabled, stores the context, then
 * runs the subclass render() if shouldRender() allows it. Every draw helper here reads that stored
 * context, so they belong inside such a call. The positioned helpers turn a feature's anchor and
 * offset into a box through getSmartX and getSmartY, then place the text inside that box according
 * to the anchor band.
 */
package io.max.monumentum.feature.base;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_757;

import org.joml.Matrix4f;

public abstract class GuiFeature extends MonumentumFeature
{
    public record RenderableSprite(class_2960 resourceLocation, int x, int y) {}

    public record RenderableString(class_2561 component, int x, int y, Color color) {}

    public record RenderableLine(class_2561 component, Color color) {}

    /**
     * Graphics context of the latest render(graphics) call on an enabled feature; it is null until
     * then and is never cleared afterwards.
     */
    private class_332 guiGraphics;

    public void render(class_332 graphics)
    {
        if (!isEnabled()) return;

        // Stored before shouldRender() so that subclass checks and render() draw through this
        // frame's context.
        this.guiGraphics = graphics;

        if (shouldRender()) render();
    }

    protected boolean shouldRender() {return true;}

    /**
     * Helper for subclasses that override shouldRender(): true only when the given flag is set and
     * the player, level and font all exist.
     */
    protected boolean shouldRender(final boolean isEnabled)
    {
        return isEnabled && this.localPlayer() != null && this.clientLevel() != null && getFont() != null;
    }

    protected byte getStyle() {return 1;}

    protected int centerX() {return this.guiScaledWidth() / 2;}

    protected int centerY() {return this.guiScaledHeight() / 2;}

    protected abstract void render();

    /**
     * Calculates X based on anchorX and applies Left/Right padding.
     */
    protected int getSmartX(final IPositionableHudFeature feature, final int elementWidth)
    {
        // Anchor bands: above 0.7 puts the element's right edge 10 px past the anchor point, above
        // 0.3 centres it on the point, otherwise it starts 2 px right of it. E.g. scaled width
        // 320, anchor 1.0, offset -50, element 40 wide: point 270, box x = 270 - 40 + 10 = 240.
        int x = feature.getAbsoluteX(guiScaledWidth());
        final float anchorX = feature.getAnchorX();

        if (anchorX > 0.7f)
        {
            return x - elementWidth + 10;
        } else if (anchorX > 0.3f)
        {
            return x - (elementWidth / 2);
        }
        else
        {
            return x + 2;
        }
    }

    /**
     * Calculates Y based on anchorY and applies Top/Bottom padding.
     */
    protected int getSmartY(final IPositionableHudFeature feature, final int elementHeight)
    {
        // Same bands as getSmartX; the bottom band leaves 12 px and the top band 2 px. E.g. height
        // 240, anchor 0.5, offset 0, element 9 tall: 120 - 9/2 = 120 - 4 = 116, using integer
        // halving.
        int y = feature.getAbsoluteY(guiScaledHeight());
        final float anchorY = feature.getAnchorY();

        if (anchorY > 0.7f)
        {
            return y - elementHeight + 12;
        } else if (anchorY > 0.3f)
        {
            return y - (elementHeight / 2);
        }
        else
        {
            return y + 2;
        }
    }

    protected void drawPositionedString(final IPositionableHudFeature feature, final class_2561 component, final Color color)
    {
        final int width  = getFont().method_27525(component);
        final int height = getFont().field_2000;

        final int boxX = getSmartX(feature, width);
        final int boxY = getSmartY(feature, height);

        // Calculate text position within the box based on horizontal anchor
        int x = boxX;
        final float anchorX = feature.getAnchorX();

        // Inside the box the text is shifted by the width of the editor label string: the full
        // width for the right band, half of it plus 6 px for the middle band, and nothing for the
        // left band.
        if (anchorX > 0.7f)
        {
            x = boxX + (getFont().method_1727(feature.getEditorLabel()));
        } else if (anchorX > 0.3f)
        {
            x = boxX + (getFont().method_1727(feature.getEditorLabel()) / 2) + 6;
        }

        // Vertical text position is boxY, which already accounts for the text height
        drawString(new RenderableString(component, x, boxY, color));
    }

    protected void drawString(final RenderableString s)
    {
        // A colour with zero alpha takes the outline path: the plain string is drawn in colour 0
        // at the four one-pixel offsets, then the styled component is drawn on top in the given
        // colour, all without shadow. Any other colour is drawn once with the shadow flag set.
        if (s.color().getAlpha() == 0)
        {
            getGuiGraphics().method_51433(getFont(), s.component().getString(), s.x() + 1, s.y(), 0, false);
            getGuiGraphics().method_51433(getFont(), s.component().getString(), s.x() - 1, s.y(), 0, false);
            getGuiGraphics().method_51433(getFont(), s.component().getString(), s.x(), s.y() + 1, 0, false);
            getGuiGraphics().method_51433(getFont(), s.component().getString(), s.x(), s.y() - 1, 0, false);
            getGuiGraphics().method_51439(getFont(), s.component(), s.x(), s.y(), s.color().getRGB(), false);
        }
        else
        {
            getGuiGraphics().method_51439(getFont(), s.component(), s.x(), s.y(), s.color().getRGB(), true);
        }
    }

    protected void drawPositionedStack(final IPositionableHudFeature feature, final List<RenderableLine> lines, final int lineSpacing)
    {
        // An empty list draws nothing, so no box is measured and the maxWidth below is never
        // zero-width for a real stack.
        if (lines.isEmpty()) return;

        // Calculate dimensions of the entire stack
        int maxWidth = 0;
        for (final var l : lines)
        {
            maxWidth = Math.max(maxWidth, getFont().method_27525(l.component()));
        }
        // Spacing sits only between lines: 3 lines with font height 9 and spacing 2 give 3 × 11 -
        // 2 = 31.
        final int totalHeight = lines.size() * (getFont().field_2000 + lineSpacing) - lineSpacing;

        final int boxX = getSmartX(feature, maxWidth);
        final int boxY = getSmartY(feature, totalHeight);

        // Draw each line aligned within the stack according to the horizontal anchor
        for (int i = 0; i < lines.size(); i++)
        {
            final var line    = lines.get(i);
            final int yOffset = i * (getFont().field_2000 + lineSpacing);

            // Right alignment aligns the end of the text with the end of the box (plus the label width)
            // Left alignment aligns the start of the text
            int lineX = boxX;
            final float anchorX = feature.getAnchorX();

            // The right band aligns each line's end with the widest line, and the middle band
            // centres it within that width; both then add the label width (full or half), as in
            // drawPositionedString. The left band keeps every line at boxX.
            if (anchorX > 0.7f)
            {
                lineX = boxX + maxWidth - getFont().method_27525(line.component()) + (getFont().method_1727(feature.getEditorLabel()));
            } else if (anchorX > 0.3f)
            {
                lineX = boxX + (maxWidth - getFont().method_27525(line.component())) / 2 + (getFont().method_1727(feature.getEditorLabel()) / 2);
            }

            drawString(new RenderableString(line.component(), lineX, boxY + yOffset, line.color()));
        }
    }

    /**
     * Draws a stylized orange-red ring centered on the given point.
     */
    protected void drawCircle(final int cx, final int cy)
    {
        // The pose is translated 300 along z for the ring; the pop at the end must stay paired
        // with this push.
        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_46416(0, 0, 300);
        final Matrix4f mat = guiGraphics.method_51448().method_23760()
                .method_23761();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_757::method_34540);

        final class_289      tess = class_289.method_1348();
        final class_287      buf  = tess.method_1349();
        final float          RADIUS   = 8.5f;
        final float          OUTER_RADIUS = RADIUS + 1.0f;
        // The ring spans 7.5 to 9.5 px from the centre, that is 8.5 minus and plus 1.
        final float          INNER_RADIUS = RADIUS - 1.0f;
        final float          r        = 1.0f;
        final float          g        = 0.22f;
        final float          b        = 0.0f;
        final float          a        = 1.0f;

        buf.method_1328(class_293.class_5596.field_27380, class_290.field_1576);

        final int SEGMENTS = 30;
        // The loop runs SEGMENTS + 1 times so that the last outer/inner pair repeats angle 0 and
        // closes the ring; each step emits an outer then an inner vertex in the same colour.
        for (int i = 0; i <= SEGMENTS; i++)
        {
            final double angle = 2.0 * Math.PI * i / SEGMENTS;
            final float  cos   = (float) Math.cos(angle);
            final float  sin   = (float) Math.sin(angle);
            buf.method_22918(mat, cx + OUTER_RADIUS * cos, cy + OUTER_RADIUS * sin, 0).method_22915(r, g, b, a)
                    .method_1344();
            buf.method_22918(mat, cx + INNER_RADIUS * cos, cy + INNER_RADIUS * sin, 0)
                    .method_22915(r, g, b, a)
                    .method_1344();
        }
        // Submits the buffered vertices; blending is switched off afterwards so later drawing does
        // not inherit this state.
        tess.method_1350();

        RenderSystem.disableBlend();
        guiGraphics.method_51448().method_22909();
    }

    /**
     * Window size in GUI-scaled units, the space that getSmartX and getSmartY pass to getAbsoluteX
     * and getAbsoluteY.
     */
    protected int guiScaledWidth()
    {
        return mc().method_22683()
                .method_4486();
    }

    protected int guiScaledHeight()
    {
        return mc().method_22683()
                .method_4502();
    }

    protected class_332 getGuiGraphics()
    {
        return this.guiGraphics;
    }

    protected class_327 getFont()
    {
        return mc().field_1772;
    }
}
