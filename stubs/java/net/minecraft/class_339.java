// Stand-in for Minecraft's ClickableWidget (intermediary class_339): a widget at a position that
// takes left clicks inside it while active and visible.
package net.minecraft;

/**
 * Holds a widget's bounds, message, hover and focus state: rendering recomputes hover from the
 * mouse and the bounds, then hands drawing to the abstract renderWidget. A left click inside an
 * active, visible widget plays the click sound, then calls onClick.
 */
public abstract class class_339 implements class_4068, class_364, class_6379 {

    protected int field_22758;
    protected int field_22759;
    private int x;
    private int y;
    private class_2561 message;
    protected boolean field_22762;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        field_22762 = mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
        method_48579(context, mouseX, mouseY, delta);
    }

    /** renderWidget(context, mouseX, mouseY, delta) */
    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    /** getX() */
    public int method_46426() {
        return x;
    }

    /** getY() */
    public int method_46427() {
        return y;
    }

    /** setPosition(x, y) */
    public void method_48229(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** getWidth() */
    public int method_25368() {
        return field_22758;
    }

    /** getHeight() */
    public int method_25364() {
        return field_22759;
    }

    /** getMessage() */
    public class_2561 method_25369() {
        return message;
    }

    /** isHovered() */
    public boolean method_49606() {
        return field_22762;
    }

    /** clicked(x, y): active, visible and inside. */
    protected boolean method_25361(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return method_25361(mouseX, mouseY);
    }

    /** playDownSound(soundManager) */
    public void method_25354(class_1144 soundManager) {
        soundManager.method_4873(class_1109.method_4758(class_3417.field_15015, 1.0f));
    }

    /** onClick(x, y) */
    public void method_25348(double mouseX, double mouseY) {
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0 && method_25361(mouseX, mouseY)) {
            method_25354(class_310.method_1551().method_1483());
            method_25348(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }
}
