// Stand-in for Minecraft's DrawContext (intermediary class_332): instead of drawing, every call
// is written to a DrawLog with its position after the current transform.
package net.minecraft;

import java.util.List;

import org.joml.Vector3f;

import standin.DrawLog;
import standin.Resources;

public class class_332 {

    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    private final DrawLog log;

    public class_332(class_310 client, DrawLog log) {
        this.client = client;
        this.log = log;
    }

    public DrawLog standin$log() {
        return log;
    }

    /** getMatrices() */
    public class_4587 method_51448() {
        return matrices;
    }

    /** getScaledWindowWidth() */
    public int method_51421() {
        return client.method_22683().method_4486();
    }

    /** getScaledWindowHeight() */
    public int method_51443() {
        return client.method_22683().method_4502();
    }

    private String at(float x, float y) {
        Vector3f p = matrices.method_23760().method_23761().transformPosition(new Vector3f(x, y, 0));
        float scale = matrices.method_23760().method_23761().m00();
        return "(" + num(p.x) + ", " + num(p.y) + ")" + (scale != 1f ? " scale " + num(scale) : "");
    }

    private static String num(float v) {
        return v == Math.round(v) ? String.valueOf(Math.round(v)) : String.format("%.1f", v);
    }

    /** The shader colour a texture is tinted with, when it is not plain white. */
    private static String tint() {
        float[] c = com.mojang.blaze3d.systems.RenderSystem.standin$shaderColor();
        if (c[0] == 1f && c[1] == 1f && c[2] == 1f && c[3] == 1f) return "";
        if (c[0] > 1f || c[1] > 1f || c[2] > 1f) return String.format(" brightened x%.2f", Math.max(c[0], Math.max(c[1], c[2])));
        return String.format(" tint #%02X%02X%02X%02X", Math.round(c[3] * 255), Math.round(c[0] * 255), Math.round(c[1] * 255), Math.round(c[2] * 255));
    }

    private static String argb(int color) {
        return String.format("#%08X", color);
    }

    private static String fontsOf(class_2561 text) {
        StringBuilder marks = new StringBuilder();
        text.method_27658((style, piece) -> {
            class_2960 font = style.method_27708();
            java.util.Set<Integer> glyphs = Resources.fontGlyphs(font);
            if (glyphs == null) return java.util.Optional.empty();
            if (glyphs.isEmpty()) {
                marks.append(" MISSING font ").append(font);
                return java.util.Optional.empty();
            }
            piece.codePoints().filter(c -> c >= 0xE000 && c <= 0xF8FF && !glyphs.contains(c))
                    .forEach(c -> marks.append(String.format(" MISSING glyph \\u%04X in %s", c, font)));
            return java.util.Optional.empty();
        }, class_2583.field_24360);
        return marks.toString();
    }

    /** drawText(renderer, text, x, y, color, shadow): the x after the text. */
    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        log.add("text \"" + text.getString() + "\" at " + at(x, y) + " " + argb(color) + (shadow ? " shadow" : "") + fontsOf(text));
        return x + renderer.method_27525(text) + (shadow ? 1 : 0);
    }

    /** drawText(renderer, string, x, y, color, shadow) */
    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        return method_51439(renderer, class_2561.method_43470(text), x, y, color, shadow);
    }

    /** drawTextWithShadow(renderer, text, x, y, color) */
    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        return method_51439(renderer, text, x, y, color, true);
    }

    /** drawTextWithShadow(renderer, string, x, y, color) */
    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        return method_51433(renderer, text, x, y, color, true);
    }

    /** drawCenteredTextWithShadow(renderer, text, centerX, y, color) */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_27535(renderer, text, centerX - renderer.method_27525(text) / 2, y, color);
    }

    /** fill(x1, y1, x2, y2, color) */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // The corners are logged as given; DrawContext swaps them first when x2 is left of x1 or
        // y2 is above y1.
        log.add("fill " + at(x1, y1) + " to " + at(x2, y2) + " " + argb(color));
    }

    /** drawTexture(texture, x, y, u, v, width, height, textureWidth, textureHeight) */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // u, v and the texture size are not logged, so draws from different regions of one texture
        // give the same line.
        log.add("texture " + texture + " at " + at(x, y) + " size " + width + "x" + height + tint() + (Resources.exists(texture) ? "" : " MISSING"));
    }

    /** drawTexture(texture, x, y, width, height, u, v, regionWidth, regionHeight, textureWidth, textureHeight) */
    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        log.add("texture " + texture + " at " + at(x, y) + " size " + width + "x" + height + " from (" + num(u) + ", " + num(v) + ")"
                + tint() + (Resources.exists(texture) ? "" : " MISSING"));
    }

    /** drawGuiTexture(sprite, x, y, width, height) */
    public void method_52706(class_2960 sprite, int x, int y, int width, int height) {
        log.add("sprite " + sprite + " at " + at(x, y) + " size " + width + "x" + height + tint() + (Resources.spriteExists(sprite) ? "" : " MISSING"));
    }

    /** drawTooltip(renderer, lines, x, y) */
    public void method_51434(class_327 renderer, List<class_2561> lines, int x, int y) {
        // The position passed in is logged; DrawContext moves a tooltip off the cursor and keeps
        // it on screen.
        StringBuilder sb = new StringBuilder("tooltip at " + at(x, y) + ":");
        for (class_2561 line : lines) sb.append(" \"").append(line.getString()).append('"');
        log.add(sb.toString());
    }

    /** drawItem(stack, x, y) */
    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) log.add("item " + stack + " at " + at(x, y));
    }

    /** drawItemInSlot(renderer, stack, x, y): the count and decorations over an item. */
    public void method_51431(class_327 renderer, class_1799 stack, int x, int y) {
        method_51432(renderer, stack, x, y, null);
    }

    /** drawItemInSlot(renderer, stack, x, y, countOverride) */
    public void method_51432(class_327 renderer, class_1799 stack, int x, int y, String countOverride) {
        if (stack.method_7960()) return;
        if (stack.method_7947() != 1 || countOverride != null) {
            String count = countOverride == null ? String.valueOf(stack.method_7947()) : countOverride;
            matrices.method_22903();
            matrices.method_46416(0, 0, 200);
            method_51433(renderer, count, x + 19 - 2 - renderer.method_1727(count), y + 6 + 3, 0xFFFFFF, true);
            matrices.method_22909();
        }
        // Only the count and a cooldown line come out here; DrawContext also draws the durability
        // bar of a damaged item and shades the slot instead of logging a percentage.
        class_746 player = client.field_1724;
        float cooldown = player == null ? 0f : player.method_7357().method_7905(stack.method_7909(), 0f);
        if (cooldown > 0f) {
            log.add("cooldown shade " + at(x, y) + " " + Math.round(cooldown * 100) + "%");
        }
    }
}
