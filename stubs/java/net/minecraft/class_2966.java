// Stand-in for Minecraft's Bootstrap (intermediary class_2966): fills the block and item
// registries when the game starts, before the client is made.
package net.minecraft;

public final class class_2966 {

    private static boolean initialized;

    private class_2966() {
    }

    /** initialize() */
    public static void method_12851() {
        if (initialized) return;
        initialized = true;
        class_7923.field_41175.method_10221(class_2246.field_10124);
        class_7923.field_41178.method_10221(class_1802.field_8399);
    }
}
