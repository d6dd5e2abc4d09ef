// Stand-in for Minecraft's Mouse (intermediary class_312): a button event goes to the open screen
// at the cursor, else to the key bindings of the mouse buttons.
package net.minecraft;

public class class_312 {

    private final class_310 client;
    private double x;
    private double y;
    private int heldButton = -1;

    public class_312(class_310 client) {
        this.client = client;
    }

    /** getX() in scaled GUI pixels */
    public double standin$x() {
        return x;
    }

    /** getY() in scaled GUI pixels */
    public double standin$y() {
        return y;
    }

    /** onMouseButton(window, button, action, mods): action 1 press, 0 release. */
    public void method_1601(long window, int button, int action, int mods) {
        class_437 screen = client.field_1755;
        if (screen != null) {
            if (action == 1) {
                heldButton = button;
                screen.method_25402(x, y, button);
            } else {
                heldButton = -1;
                screen.method_25406(x, y, button);
            }
            return;
        }
        class_304.method_1416(class_304.MOUSE + button, action == 1);
        if (action == 1) class_304.method_1420(class_304.MOUSE + button);
    }

    /** onCursorPos(window, x, y): a move with a button held drags on the open screen. */
    public void method_1600(long window, double x, double y) {
        double dx = x - this.x;
        double dy = y - this.y;
        this.x = x;
        this.y = y;
        class_437 screen = client.field_1755;
        if (screen != null && heldButton != -1) {
            screen.method_25403(x, y, heldButton, dx, dy);
        }
    }

    /** onMouseScroll(window, horizontal, vertical) */
    public void method_1598(long window, double horizontal, double vertical) {
        if (client.field_1755 != null) client.field_1755.method_25401(x, y, horizontal, vertical);
    }
}
