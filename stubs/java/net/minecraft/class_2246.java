// Stand-in for Minecraft's Blocks (intermediary class_2246): the vanilla blocks the code names,
// plus any other block the stand-in registry is asked for by id.
package net.minecraft;

public final class class_2246 {

    private class_2246() {
    }

    /** AIR */
    public static final class_2248 field_10124 = class_7923.standin$block("air", new class_2248(false));
    /** STONE */
    public static final class_2248 field_10340 = class_7923.standin$block("stone", new class_2248());
    /** BEDROCK */
    public static final class_2248 field_9987 = class_7923.standin$block("bedrock", new class_2248());
    /** CHEST */
    public static final class_2248 field_10034 = class_7923.standin$block("chest", new class_2248());
    /** SPAWNER */
    public static final class_2248 field_10260 = class_7923.standin$block("spawner", new class_2248());
}
