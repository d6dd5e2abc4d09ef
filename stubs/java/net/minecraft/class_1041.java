// Stand-in for Minecraft's Window (intermediary class_1041): a 854x480 window at GUI scale 2.
package net.minecraft;

public class class_1041 {

    private final int scaledWidth = 427;
    private final int scaledHeight = 240;

    /** getScaledWidth() */
    public int method_4486() {
        return scaledWidth;
    }

    /** getScaledHeight() */
    public int method_4502() {
        return scaledHeight;
    }
}
