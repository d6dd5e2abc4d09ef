// Stand-in for Minecraft's MathHelper (intermediary class_3532).
package net.minecraft;

public final class class_3532 {

    private class_3532() {
    }

    /** ceil(float) */
    public static int method_15386(float value) {
        return (int) Math.ceil(value);
    }

    /** floor(double) */
    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }

    /** lerp(delta, start, end) */
    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}
