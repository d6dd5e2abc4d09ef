/*
 * Immutable description of one overlay to draw, built only through static factories that fix the
 * render mode, text, color, warning flag and texture.
 */
package io.max.monumentum.feature.item.overlay.api;

import java.util.Optional;

import net.minecraft.class_2960;

public final class OverlayResult {

    /**
     * Colors are 24-bit RGB values with no alpha byte.
     */
    public static final int COLOR_WHITE  = 0xFFF6C0;
    public static final int COLOR_YELLOW = 0xFFC300;
    public static final int COLOR_RED    = 0xDB1A1A;
    public static final int COLOR_GREEN  = 0x48A111;
    public static final int COLOR_AQUA   = 0x2C687B;

    public enum RenderMode { TEXT, TEXTURE, ICON, TEXT_TOP_LEFT }

    private final RenderMode renderMode;
    private final String text;
    private final int color;
    private final boolean isWarning;
    private final class_2960 texture;

    private OverlayResult(RenderMode renderMode, String text, int color,
                          boolean isWarning, class_2960 texture) {
        this.renderMode = renderMode;
        this.text = text;
        this.color = color;
        this.isWarning = isWarning;
        this.texture = texture;
    }

    public static OverlayResult text(String text, int color) {
        return new OverlayResult(RenderMode.TEXT, text, color, false, null);
    }

    public static OverlayResult textTopLeft(String text, int color) {
        return new OverlayResult(RenderMode.TEXT_TOP_LEFT, text, color, false, null);
    }

    /**
     * Same TEXT mode as text(); only the warning flag differs.
     */
    public static OverlayResult warning(String text, int color) {
        return new OverlayResult(RenderMode.TEXT, text, color, true, null);
    }

    /**
     * Example: number(12, COLOR_WHITE) gives the text "12" in TEXT mode.
     */
    public static OverlayResult number(int value, int color) {
        return text(String.valueOf(value), color);
    }

    public static OverlayResult texture(class_2960 texture, int color) {
        // Texture and icon results carry an empty string as their text.
        return new OverlayResult(RenderMode.TEXTURE, "", color, false, texture);
    }

    public static OverlayResult icon(class_2960 texture, int color) {
        return new OverlayResult(RenderMode.ICON, "", color, false, texture);
    }

    public RenderMode renderMode() { return renderMode; }
    public String text() { return text; }
    public int color() { return color; }
    public boolean isWarning() { return isWarning; }
    /**
     * Empty for results made by the text factories, which store no texture.
     */
    public Optional<class_2960> texture() { return Optional.ofNullable(texture); }
}
