// Stand-in for Minecraft's Window (intermediary class_1041): a 854x480 window at GUI scale 2.
package net.minecraft;

public class class_1041 {

    private int scaledWidth = 427;
    private int scaledHeight = 240;

    /** getScaledWidth() */
    public int method_4486() {
        return scaledWidth;
    }

    /** getScaledHeight() */
    public int method_4502() {
        return scaledHeight;
    }

    /** getHandle() */
    public long method_4490() {
        return 1L;
    }

    public void standin$setScaledSize(int width, int height) {
        this.scaledWidth = width;
        this.scaledHeight = height;
    }
}
