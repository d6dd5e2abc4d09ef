// Stand-in for Minecraft's Keyboard (intermediary class_309): a key event goes to the open screen,
// else to the key bindings; typed characters go to the screen.
package net.minecraft;

public class class_309 {

    private final class_310 client;

    public class_309(class_310 client) {
        this.client = client;
    }

    /** onKey(window, key, scancode, action, modifiers): action 1 press, 0 release. */
    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        class_3675.standin$set(key, action != 0);
        class_437 screen = client.field_1755;
        if (screen != null) {
            if (action != 0) screen.method_25404(key, scancode, modifiers);
            else screen.method_16803(key, scancode, modifiers);
            return;
        }
        class_304.method_1416(key, action != 0);
        if (action == 1) {
            if (key == 292) client.method_53526().method_53539();
            class_304.method_1420(key);
        }
    }

    /** onChar(window, codePoint, modifiers) */
    public void method_1457(long window, int codePoint, int modifiers) {
        class_437 screen = client.field_1755;
        if (screen != null) {
            for (char c : Character.toChars(codePoint)) screen.method_25400(c, modifiers);
        }
    }
}
