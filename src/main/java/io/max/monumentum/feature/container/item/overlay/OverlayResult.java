/*
 * Immutable value that overlays produce and the renderer reads. Each factory fixes the render
 * mode, and only empty() sets isEmpty, which the registry uses to drop a result. TEXT results
 * carry a string, and numeric ones also keep the int in rawValue. TEXTURE and ICON results carry a
 * texture and empty text.
 */
package io.max.monumentum.feature.container.item.overlay;

import java.util.Optional;
import java.util.OptionalInt;

import net.minecraft.class_2960;

/**
 * Risultato di un overlay: testo, texture o icona da disegnare sullo slot
 */
public final class OverlayResult {
    /**
     * Modalità di rendering (disegno) per l'overlay.
     */
    public enum RenderMode {
        TEXT,
        TEXTURE,
        ICON
    }

    // Colori comuni dell'overlay
    public static final int COLOR_WHITE  = 0xFFF6C0;
    /**
     * None of these constants has an alpha byte, so the texture and icon renderers see alpha 0 and
     * draw them opaque.
     */
    public static final int COLOR_YELLOW = 0xFFC300;
    public static final int COLOR_RED    = 0xDB1A1A;
    public static final int COLOR_GREEN  = 0x48A111;
    public static final int COLOR_AQUA   = 0x2C687B;

    private final RenderMode renderMode;
    private final String text;
    private final int color;
    private final boolean isWarning;
    /**
     * A separate flag is kept so that a non-empty result may still hold an empty string, as
     * texture and icon results do.
     */
    private final boolean isEmpty;
    private final OptionalInt rawValue;
    private final class_2960 texture;

    private OverlayResult(RenderMode renderMode, String text, int color, boolean isWarning, boolean isEmpty, OptionalInt rawValue, class_2960 texture) {
        this.renderMode = renderMode;
        this.text = text;
        this.color = color;
        this.isWarning = isWarning;
        this.isEmpty = isEmpty;
        this.rawValue = rawValue;
        this.texture = texture;
    }

    /**
     * Risultato vuoto (nessun overlay da disegnare)
     */
    public static OverlayResult empty() {
        // Uses mode TEXT with empty text and a null texture, so even if this result were drawn it
        // would produce nothing.
        return new OverlayResult(RenderMode.TEXT, "", 0, false, true, OptionalInt.empty(), null);
    }

    /**
     * Overlay con testo arbitrario.
     */
    public static OverlayResult text(String text, int color) {
        return new OverlayResult(RenderMode.TEXT, text, color, false, false, OptionalInt.empty(), null);
    }

    /**
     * Same as text() but flagged as a warning, which routes drawing through method_25303 instead
     * of the method_51433 path.
     */
    public static OverlayResult warning(String text, int color) {
        return new OverlayResult(RenderMode.TEXT, text, color, true, false, OptionalInt.empty(), null);
    }

    /**
     * Overlay con un valore numerico.
     */
    public static OverlayResult number(int value, int color) {
        // number(12, COLOR_WHITE) shows "12" and also keeps 12 in rawValue.
        return new OverlayResult(RenderMode.TEXT, String.valueOf(value), color, false, false, OptionalInt.of(value), null);
    }

    /**
     * The displayed text can differ from value; rawValue still holds the number itself.
     */
    public static OverlayResult warningNumber(int value, String displayText, int color) {
        return new OverlayResult(RenderMode.TEXT, displayText, color, true, false, OptionalInt.of(value), null);
    }

    /**
     * Overlay contenente una texture.
     */
    public static OverlayResult texture(class_2960 texture, int color) {
        return new OverlayResult(RenderMode.TEXTURE, "", color, false, false, OptionalInt.empty(), texture);
    }

    /**
     * Come texture ma disegnata piccola, in alto a destra dello slot e su un layer più in alto
     */
    public static OverlayResult icon(class_2960 texture, int color) {
        return new OverlayResult(RenderMode.ICON, "", color, false, false, OptionalInt.empty(), texture);
    }

    public boolean isEmpty() { return isEmpty; }
    public boolean isWarning() { return isWarning; }
    public RenderMode renderMode() { return renderMode; }
    public String text() { return text; }
    public int color() { return color; }
    public OptionalInt rawValue() { return rawValue; }
    /**
     * A null texture becomes Optional.empty, and both texture renderers then return without
     * drawing.
     */
    public Optional<class_2960> texture() { return Optional.ofNullable(texture); }
}
