// Stand-in for Minecraft's PressableWidget (intermediary class_4264): a widget that is pressed by a
// click.
package net.minecraft;

public abstract class class_4264 extends class_339 {

    protected class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /** onPress() */
    public abstract void method_25306();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25306();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // A flat grey fill stands in for Minecraft's textured button.
        context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, 0xFF6F6F6F);
        context.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + field_22758 / 2,
                method_46427() + (field_22759 - 8) / 2, 0xFFFFFF);
    }
}
