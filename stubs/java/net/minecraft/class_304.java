// Stand-in for Minecraft's KeyBinding (intermediary class_304): a named action bound to a key or
// mouse button. Presses are counted while no screen takes the input, and taken one at a time.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_304 {

    /** Mouse buttons are bound in their own code space, as InputUtil.Type.MOUSE in the host. */
    public static final int MOUSE = 1 << 16;

    private static final List<class_304> ALL = Collections.synchronizedList(new ArrayList<>());

    private final String translationKey;
    private final String category;
    private int code;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    /** Every key binding, vanilla and modded, as the Controls screen lists them. */
    public static List<class_304> standin$all() {
        return new ArrayList<>(ALL);
    }

    public static void standin$register(class_304 binding) {
        ALL.add(binding);
    }

    /** onKeyPressed(key): counts one press of every binding on that key. */
    public static void method_1420(int code) {
        for (class_304 binding : standin$all()) {
            if (binding.code == code) binding.timesPressed++;
        }
    }

    /** setKeyPressed(key, pressed) */
    public static void method_1416(int code, boolean pressed) {
        for (class_304 binding : standin$all()) {
            if (binding.code == code) binding.pressed = pressed;
        }
    }

    /** getTranslationKey() */
    public String method_1431() {
        return translationKey;
    }

    /** getCategory() */
    public String method_1423() {
        return category;
    }

    /** setBoundKey(key): the player binds the action to another key in the Controls screen. */
    public void method_1422(int code) {
        this.code = code;
    }

    /** wasPressed(): takes one counted press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** isPressed() */
    public boolean method_1434() {
        return pressed;
    }

    /** matchesKey(keyCode, scanCode) */
    public boolean method_1417(int keyCode, int scanCode) {
        return code != -1 && code == keyCode;
    }

    /** getBoundKeyLocalizedText(): the key's name as the Controls screen shows it. */
    public class_2561 method_16007() {
        if (code == -1) return class_2561.method_43470("Not bound");
        if (code >= MOUSE) return class_2561.method_43470("Button " + (code - MOUSE + 1));
        if ((code >= 'A' && code <= 'Z') || (code >= '0' && code <= '9')) return class_2561.method_43470(String.valueOf((char) code));
        return class_2561.method_43470(switch (code) {
            case 258 -> "Tab";
            case 340 -> "Left Shift";
            case 256 -> "Escape";
            case 32 -> "Space";
            default -> "Key " + code;
        });
    }

    @Override
    public String toString() {
        return translationKey + " (" + method_16007().getString() + ", " + category + ")";
    }
}
