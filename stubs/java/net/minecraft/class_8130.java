// Stand-in for Minecraft's AbstractTextWidget (intermediary class_8130): a widget showing a text.
package net.minecraft;

public abstract class class_8130 extends class_339 {

    private final class_327 textRenderer;
    private int textColor = 0xFFFFFF;

    protected class_8130(int x, int y, int width, int height, class_2561 message, class_327 textRenderer) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    /** setTextColor(color) */
    public class_8130 method_46438(int textColor) {
        this.textColor = textColor;
        return this;
    }

    protected final int standin$textColor() {
        return textColor;
    }

    protected final class_327 standin$textRenderer() {
        return textRenderer;
    }
}
