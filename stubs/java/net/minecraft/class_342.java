// Stand-in for Minecraft's TextFieldWidget (intermediary class_342): a one-line text box; typed
// characters go in while it is focused, Backspace deletes, a click inside focuses it.
package net.minecraft;

import java.util.function.Consumer;

/**
 * Unlike Minecraft's TextFieldWidget, which keeps a cursor and a selection, this stub only appends
 * typed characters at the end, and Backspace only removes the last one.
 */
public class class_342 extends class_339 {

    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private int editableColor = 0xE0E0E0;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    /** setMaxLength(length) */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    /** setEditableColor(color) */
    public void method_1868(int color) {
        this.editableColor = color;
    }

    /** setChangedListener(listener) */
    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }

    /** getText() */
    public String method_1882() {
        return text;
    }

    /** setText(text) */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) changedListener.accept(this.text);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!method_25370() || chr < ' ' || chr == 127 || text.length() >= maxLength) return false;
        method_1852(text + chr);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!method_25370()) return false;
        if (keyCode == 259 && !text.isEmpty()) {
            method_1852(text.substring(0, text.length() - 1));
            return true;
        }
        return keyCode != 256;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        boolean inside = method_25361(mouseX, mouseY);
        method_25365(inside);
        return inside;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(method_46426() - 1, method_46427() - 1, method_46426() + field_22758 + 1, method_46427() + field_22759 + 1,
                method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, 0xFF000000);
        // The underscore is drawn whenever the box is focused, with none of the real widget's
        // blinking or cursor placement.
        context.method_51433(textRenderer, text + (method_25370() ? "_" : ""), method_46426() + 4, method_46427() + (field_22759 - 8) / 2,
                editableColor, true);
    }
}
