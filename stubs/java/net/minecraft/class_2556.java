// Stand-in for Minecraft's MessageType (intermediary class_2556) and its Parameters.
package net.minecraft;

public final class class_2556 {

    private class_2556() {
    }

    /** MessageType.Parameters */
    public static final class class_7602 {
    }
}
