// Stand-in for Minecraft's TextWidget (intermediary class_7842): a text drawn in its bounds.
package net.minecraft;

public class class_7842 extends class_8130 {

    public class_7842(class_2561 message, class_327 textRenderer) {
        this(0, 0, textRenderer.method_27525(message), textRenderer.field_2000, message, textRenderer);
    }

    public class_7842(int width, int height, class_2561 message, class_327 textRenderer) {
        this(0, 0, width, height, message, textRenderer);
    }

    public class_7842(int x, int y, int width, int height, class_2561 message, class_327 textRenderer) {
        super(x, y, width, height, message, textRenderer);
        this.field_22763 = false;
    }

    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws the whole text at the widget's left edge, while Minecraft's TextWidget places it
        // by its alignment (centred unless set) and trims it to the width.
        context.method_27535(standin$textRenderer(), method_25369(), method_46426(), method_46427() + (field_22759 - 8) / 2, standin$textColor());
    }
}
