// Stand-in for Minecraft's InputUtil (intermediary class_3675): which keys are held down.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_3675 {

    private static final Set<Integer> HELD = new HashSet<>();

    private class_3675() {
    }

    /** isKeyPressed(window, code) */
    public static boolean method_15987(long window, int code) {
        return HELD.contains(code);
    }

    static void standin$set(int code, boolean held) {
        if (held) HELD.add(code);
        else HELD.remove(code);
    }
}
