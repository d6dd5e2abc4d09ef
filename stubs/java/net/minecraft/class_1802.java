// Stand-in for Minecraft's Items (intermediary class_1802): the vanilla items the code names.
package net.minecraft;

public final class class_1802 {

    private class_1802() {
    }

    /** AIR */
    public static final class_1792 field_8162 = class_7923.standin$item("air");
    /** COMPASS */
    public static final class_1792 field_8251 = class_7923.standin$item("compass");
    /** YELLOW_STAINED_GLASS */
    public static final class_1792 field_8095 = class_7923.standin$item("yellow_stained_glass");
    /** PLAYER_HEAD */
    public static final class_1792 field_8575 = class_7923.standin$item("player_head");
    /** GREEN_STAINED_GLASS_PANE */
    public static final class_1792 field_8656 = class_7923.standin$item("green_stained_glass_pane");
    /** TIPPED_ARROW */
    public static final class_1792 field_8087 = class_7923.standin$item("tipped_arrow");
    /** CROSSBOW */
    public static final class_1792 field_8399 = class_7923.standin$item("crossbow");
}
