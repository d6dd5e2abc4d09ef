// Stand-in for Minecraft's ButtonWidget (intermediary class_4185): a button with a press action.
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 extends class_4264 {

    protected final class_4241 field_22767;
    protected final class_7841 field_40754;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narrationSupplier) {
        super(x, y, width, height, message);
        this.field_22767 = onPress;
        this.field_40754 = narrationSupplier;
    }

    @Override
    public void method_25306() {
        field_22767.onPress(this);
    }

    /** ButtonWidget.PressAction */
    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** ButtonWidget.NarrationSupplier */
    @FunctionalInterface
    public interface class_7841 {
        class_5250 createNarrationMessage(Supplier<class_5250> textSupplier);
    }
}
