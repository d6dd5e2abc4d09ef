// Stand-in for Minecraft's I18n (intermediary class_1074): client-side translation lookup.
package net.minecraft;

public final class class_1074 {

    private class_1074() {
    }

    /** translate(key, args) */
    public static String method_4662(String key, Object... args) {
        return new class_2588(key, args).standin$string();
    }

    /** hasTranslation(key) */
    public static boolean method_4663(String key) {
        return class_2477.method_10517().method_4678(key);
    }
}
