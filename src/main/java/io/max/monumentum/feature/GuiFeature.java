/*
 * Base for HUD features that draw on the GUI layer each frame. The final renderGui() gates every
 * draw on shouldRun(), an optional subclass condition and a loaded font, and only then calls the
 * subclass's render(). The protected draw helpers pass the current font and the scaled window size
 * to GuiDrawHelper, so subclasses only supply text, colors and the positionable feature. Shared
 * color constants are plain 0xRRGGBB integers, and two ready-made white values are provided.
 */
package io.max.monumentum.feature;

import io.max.monumentum.util.helper.GuiDrawHelper;

import java.awt.Color;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5251;

/**
 * Base class for HUD/GUI render features.
 *
 * <p>Subclasses implement {@link #render(class_332, int, int)}.</p>
 */
public abstract class GuiFeature extends MonumentumFeature implements IGuiRenderableFeature {

    /**
     * A text element to be drawn on screen.
     *
     * @param component the text component
     * @param x         absolute X pixel position
     * @param y         absolute Y pixel position
     * @param color     color for rendering
     */
    public record RenderableString(class_2561 component, int x, int y, Color color) {
    }

    /**
     * A line within a stacked group of {@link RenderableString}s.
     *
     * @param component text component to render
     * @param color     color for the text
     */
    public record RenderableLine(class_2561 component, Color color) {
    }

    /**
     * A sprite id with a pixel position; InWorldGuiFeature draws it at a projected position and
     * does not read x or y.
     */
    public record RenderableSprite(class_2960 resourceLocation, int x, int y) {
    }

    /**
     * A text style derived from a base style with the color value 0xFFFFFF applied, reusable
     * across draws.
     */
    protected static final class_2583 WHITE_STYLE = class_2583.field_24360.method_27703(class_5251.method_27717(0xFFFFFF));
    /**
     * java.awt.Color(int) treats the value as RGB with alpha 255, so this is fully opaque white.
     */
    protected static final Color WHITE_OUTLINED = new Color(0xFFFFFF);

    /**
     * The integer colors have no alpha byte (0xRRGGBB); a caller that needs opacity must add it.
     */
    protected static final int BLUE = 0x3874ff;
    protected static final int GRAY = 0x333232;

    protected static final int RESIN = 0xeb7114;

    protected static final int MATERIAL_GOLD = 0xdeb12d;
    protected static final int MATERIAL_COPPER = 0xb4684d;
    protected static final int EMERALD = 0x47A036;

    protected static final int WHITE = 0xffffff;

    /**
     * Takes the enabled check that MonumentumFeature stores and shouldRun() later consults.
     */
    protected GuiFeature(BooleanSupplier enabled) {
        super(enabled);
    }

    /**
     * Final so no subclass can skip the shared gating; subclasses change behavior through render()
     * and extraRenderCondition().
     */
    @Override
    public final void renderGui(class_332 graphics, float partialTick) {
        // Checks short-circuit left to right: a disabled feature or a client that is not in game
        // never reaches the subclass condition, and a null font skips the frame.
        if (!shouldRun() || !extraRenderCondition() || getFont() == null) {
            return;
        }
        // Passes the two dimensions reported by the graphics object for this frame, not the values
        // from guiScaledWidth() and guiScaledHeight().
        render(graphics, graphics.method_51421(), graphics.method_51443());
    }

    /**
     * Override to add an additional condition to whether the GUI is rendered.
     */
    protected boolean extraRenderCondition() {
        // Defaults to true so that only enabled state and in-game state decide.
        return true;
    }

    /**
     * Renders this feature's HUD content.
     * Subclasses are expected to use {@code drawString} etc. methods.
     */
    protected void render(class_332 graphics, int guiWidth, int guiHeight) {
        // Does nothing by default
    }

    protected final void drawString(class_332 graphics, RenderableString s) {
        GuiDrawHelper.drawString(graphics, getFont(), s);
    }

    protected final void drawPositionedStack(
            class_332 graphics,
            IPositionableHudFeature feature,
            List<RenderableLine> lines,
            int lineSpacing
    ) {
        GuiDrawHelper.drawPositionedStack(
                graphics, getFont(), feature,
                lines, lineSpacing, guiScaledWidth(), guiScaledHeight()
        );
    }

    /**
     * Same as the four-argument overload with a fixed line spacing of 2.
     */
    protected final void drawPositionedStack(
            class_332 graphics,
            IPositionableHudFeature feature,
            List<RenderableLine> lines
    ) {
        GuiDrawHelper.drawPositionedStack(
                graphics, getFont(), feature,
                lines, 2, guiScaledWidth(), guiScaledHeight()
        );
    }

    protected final void drawCircularStack(
            class_332 graphics,
            IPositionableHudFeature feature,
            List<RenderableLine> lines,
            int radiusPerLine
    ) {
        // radiusPerLine is passed to the helper unchanged; this class does no geometry itself.
        GuiDrawHelper.drawCircularStack(
                graphics, getFont(), feature,
                lines, radiusPerLine, guiScaledWidth(), guiScaledHeight()
        );
    }

    protected final void drawPositionedString(class_332 graphics, IPositionableHudFeature feature, class_2561 component, Color color) {
        GuiDrawHelper.drawPositionedString(graphics, getFont(), feature, component, color, guiScaledWidth(), guiScaledHeight());
    }

    protected final void drawPositionedFancyString(class_332 graphics, IPositionableHudFeature feature, class_2561 component, Color color) {
        GuiDrawHelper.drawPositionedFancyString(graphics, getFont(), feature, component, color, guiScaledWidth(), guiScaledHeight());
    }

    /**
     * Takes a second component, the mnemonic, beside the main text; both go to the helper
     * together.
     */
    protected final void drawPositionedFancyMnemonicString(
            class_332 graphics,
            IPositionableHudFeature feature,
            class_2561 component,
            class_2561 mnemonic,
            Color color
    ) {
        GuiDrawHelper.drawPositionedFancyMnemonicString(graphics, getFont(), feature, component, mnemonic, color, guiScaledWidth(), guiScaledHeight());
    }

    protected final void drawCircularStackScaled(
            class_332 graphics,
            IPositionableHudFeature feature,
            List<RenderableLine> lines,
            int radiusPerLine,
            float textScale
    ) {
        // The text scale factor is passed through unchanged along with the per-line radius.
        GuiDrawHelper.drawCircularStackScaled(
                graphics, getFont(), feature,
                lines, radiusPerLine, textScale, guiScaledWidth(), guiScaledHeight()
        );
    }

    /**
     * Integer division truncates, so a scaled width of 427 gives 213.
     */
    protected final int centerX() {
        return guiScaledWidth() / 2;
    }

    protected final int centerY() {
        return guiScaledHeight() / 2;
    }

    /**
     * Queried from the client on every call rather than cached, so values follow window resizes.
     */
    protected final int guiScaledWidth() {
        return mc().method_22683().method_4486();
    }

    protected final int guiScaledHeight() {
        return mc().method_22683().method_4502();
    }

    /**
     * Read from the client each call; it can be null, which is why renderGui() checks it before
     * rendering.
     */
    protected final class_327 getFont() {
        return mc().field_1772;
    }
}
