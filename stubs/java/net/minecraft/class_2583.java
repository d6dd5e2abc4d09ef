// Stand-in for Minecraft's Style (intermediary class_2583): colour, decorations, hover event and
// font of a text node; unset parts are taken from the parent node.
package net.minecraft;

import java.util.Objects;

public final class class_2583 {

    /** EMPTY */
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null, null, null);

    /**
     * Minecraft's Style also keeps a click event and insertion text. This stub has neither, so
     * equality, hashing, merging with a parent and every with-method leave them out.
     */
    private final class_5251 color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final Boolean strikethrough;
    private final Boolean obfuscated;
    private final class_2568 hoverEvent;
    private final class_2960 font;

    private class_2583(class_5251 color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough,
                       Boolean obfuscated, class_2568 hoverEvent, class_2960 font) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
        this.hoverEvent = hoverEvent;
        this.font = font;
    }

    /** getColor() */
    public class_5251 method_10973() {
        return color;
    }

    /** isBold() */
    public boolean method_10984() {
        return bold == Boolean.TRUE;
    }

    /** isItalic() */
    public boolean method_10966() {
        return italic == Boolean.TRUE;
    }

    /** isUnderlined() */
    public boolean method_10965() {
        return underlined == Boolean.TRUE;
    }

    /** isStrikethrough() */
    public boolean method_10986() {
        return strikethrough == Boolean.TRUE;
    }

    /** isObfuscated() */
    public boolean method_10987() {
        return obfuscated == Boolean.TRUE;
    }

    /** getHoverEvent() */
    public class_2568 method_10969() {
        return hoverEvent;
    }

    /** getFont(): the default font when none is set. */
    public class_2960 method_27708() {
        return font == null ? new class_2960("minecraft", "default") : font;
    }

    /** withColor(TextColor) */
    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, hoverEvent, font);
    }

    /** withColor(int rgb) */
    public class_2583 method_36139(int rgb) {
        return method_27703(class_5251.method_27717(rgb));
    }

    /** withColor(Formatting) */
    public class_2583 method_10958(class_124 formatting) {
        return method_27703(class_5251.method_27718(formatting));
    }

    /** withBold(Boolean) */
    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, hoverEvent, font);
    }

    /** withItalic(Boolean) */
    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, hoverEvent, font);
    }

    /** withUnderline(Boolean) */
    public class_2583 method_30938(Boolean underlined) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, hoverEvent, font);
    }

    /** withStrikethrough(Boolean) */
    public class_2583 method_36140(Boolean strikethrough) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, hoverEvent, font);
    }

    /** withObfuscated(Boolean) */
    public class_2583 method_36141(Boolean obfuscated) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, hoverEvent, font);
    }

    /** withHoverEvent(HoverEvent) */
    public class_2583 method_10949(class_2568 hoverEvent) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, hoverEvent, font);
    }

    /** withFont(Identifier) */
    public class_2583 method_27704(class_2960 font) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, hoverEvent, font);
    }

    /** withFormatting(Formatting): a colour replaces the colour, a decoration turns it on, reset clears. */
    public class_2583 method_10977(class_124 formatting) {
        return switch (formatting) {
            case field_1051 -> method_36141(true);
            case field_1067 -> method_10982(true);
            case field_1055 -> method_36140(true);
            case field_1073 -> method_30938(true);
            case field_1056 -> method_10978(true);
            case field_1070 -> field_24360;
            default -> method_10958(formatting);
        };
    }

    /** withParent(Style): every part not set here is taken from the parent. */
    public class_2583 method_27702(class_2583 parent) {
        if (this == field_24360) return parent;
        if (parent == field_24360) return this;
        return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic, underlined != null ? underlined : parent.underlined,
                strikethrough != null ? strikethrough : parent.strikethrough,
                obfuscated != null ? obfuscated : parent.obfuscated,
                hoverEvent != null ? hoverEvent : parent.hoverEvent, font != null ? font : parent.font);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2583 s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold)
                && Objects.equals(italic, s.italic) && Objects.equals(underlined, s.underlined)
                && Objects.equals(strikethrough, s.strikethrough) && Objects.equals(obfuscated, s.obfuscated)
                && Objects.equals(hoverEvent, s.hoverEvent) && Objects.equals(font, s.font);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, hoverEvent, font);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (color != null) sb.append("color=").append(color).append(' ');
        if (bold != null) sb.append("bold=").append(bold).append(' ');
        if (italic != null) sb.append("italic=").append(italic).append(' ');
        if (underlined != null) sb.append("underlined=").append(underlined).append(' ');
        if (strikethrough != null) sb.append("strikethrough=").append(strikethrough).append(' ');
        if (obfuscated != null) sb.append("obfuscated=").append(obfuscated).append(' ');
        if (hoverEvent != null) sb.append("hover=").append(hoverEvent).append(' ');
        if (font != null) sb.append("font=").append(font).append(' ');
        return sb.toString().trim() + "}";
    }
}
