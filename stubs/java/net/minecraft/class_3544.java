// Stand-in for Minecraft's StringHelper (intermediary class_3544).
package net.minecraft;

import java.util.regex.Pattern;

public final class class_3544 {

    private static final Pattern FORMATTING_CODE = Pattern.compile("(?i)\\u00A7[0-9A-FK-OR]");

    private class_3544() {
    }

    /** stripTextFormat(String): removes the section-sign codes. */
    public static String method_15440(String text) {
        return text == null ? null : FORMATTING_CODE.matcher(text).replaceAll("");
    }
}
