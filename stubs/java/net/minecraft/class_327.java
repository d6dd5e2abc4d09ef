// Stand-in for Minecraft's TextRenderer (intermediary class_327): measures text with the default
// font's glyph advances (most glyphs 6 pixels, narrow ones less, bold one more; a glyph of the
// mod's own font 9), skipping section-sign formatting codes.
package net.minecraft;

import java.util.Optional;

public class class_327 {

    /** fontHeight */
    public final int field_2000 = 9;

    /** getWidth(String) */
    public int method_1727(String text) {
        return text == null ? 0 : width(text, false);
    }

    /** getWidth(StringVisitable) */
    public int method_27525(class_5348 text) {
        int[] width = {0};
        text.method_27658((style, piece) -> {
            width[0] += width(piece, style.method_10984());
            return Optional.empty();
        }, class_2583.field_24360);
        return width[0];
    }

    private static int width(String text, boolean bold) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                class_124 f = class_124.method_544(text.charAt(++i));
                if (f == class_124.field_1067) bold = true;
                else if (f == class_124.field_1070 || (f != null && f.method_543())) bold = false;
                continue;
            }
            width += advance(c) + (bold ? 1 : 0);
        }
        return width;
    }

    /** The advance of one glyph of the default font, spacing included. */
    static int advance(char c) {
        if (c >= '\uE000' && c <= '\uF8FF') return 9;
        if ("!',.:;i|".indexOf(c) >= 0) return 2;
        if ("`l".indexOf(c) >= 0) return 3;
        if (" \"()*I[]t{}".indexOf(c) >= 0) return 4;
        if ("<>fk".indexOf(c) >= 0) return 5;
        if ("@~".indexOf(c) >= 0) return 7;
        return 6;
    }
}
