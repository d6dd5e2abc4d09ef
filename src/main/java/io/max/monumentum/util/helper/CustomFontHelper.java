package io.max.monumentum.util.helper;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_5250;

/**
 * Exposes the custom "monumentum:custom" font as a {@link class_2561} helper so that
 * icon glyphs render with the custom font instead of regular text.
 */
public final class CustomFontHelper {

    /**
     * Must match the font resource id "monumentum:custom" in the mod's assets.
     */
    private static final class_2960 CUSTOM_FONT_LOCATION =
            new class_2960("monumentum", "custom");

    private static final class_2583 STYLE =
            class_2583.field_24360.method_27704(CUSTOM_FONT_LOCATION);

    // Keeps bold and italic; a set color is replaced by white.
    public static class_5250 emojiWithStyle(char c, class_2583 baseStyle) {
        class_2583 style = baseStyle.method_27704(CUSTOM_FONT_LOCATION);
        if (baseStyle.method_10973() != null) style = style.method_36139(0xFFFFFF);
        if (baseStyle.method_10984()) style = style.method_10982(true);
        if (baseStyle.method_10966()) style = style.method_10978(true);
        return class_2561.method_43470(String.valueOf(c)).method_10862(style);
    }

    // Keeps bold, italic, underlined, obfuscated, and strikethrough; a set color is replaced by white.
    public static class_5250 emojiWithAllStyle(char c, class_2583 baseStyle) {
        class_2583 style = baseStyle.method_27704(CUSTOM_FONT_LOCATION);
        if (baseStyle.method_10973() != null) style = style.method_36139(0xFFFFFF);
        if (baseStyle.method_10984()) style = style.method_10982(true);
        if (baseStyle.method_10966()) style = style.method_10978(true);
        if (baseStyle.method_10965()) style = style.method_30938(true);
        if (baseStyle.method_10986())  style = style.method_36140(true);
        if (baseStyle.method_10987())  style = style.method_36141(true);
        return class_2561.method_43470(String.valueOf(c)).method_10862(style);
    }

    /**
     * Wraps {@code c} in a literal-glyph text component with our font attached.
     *
     * @param c a single character from our custom font Private Use Area (U+E000-U+F8FF)
     */
    public static class_5250 emoji(char c) {
        // A space yields an empty component, so no glyph is drawn for it.
        if (c == ' ') return class_2561.method_43473();
        return class_2561.method_43470(String.valueOf(c)).method_10862(STYLE);
    }

    /**
     * Applies the monumentum custom font to an existing component while preserving any
     * styling (color, bold, etc.) already attached.
     */
    public static class_5250 applyMonumentumFont(class_2561 component) {
        // The font is set on an empty parent. The child inherits it, and styling the child sets
        // itself still applies.
        return class_2561.method_43473().method_10852(component).method_10862(STYLE);
    }

    /**
     * Same as the class_2561 overload.
     */
    public static class_5250 applyMonumentumFont(class_5250 component) {
        return class_2561.method_43473().method_10852(component).method_10862(STYLE);
    }

    public static class_5250 applyMonumentumFont(String string) {
        // The string is wrapped as literal text before the font is applied.
        return class_2561.method_43473().method_10852(class_2561.method_43470(string)).method_10862(STYLE);
    }

}
