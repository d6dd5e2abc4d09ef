package io.max.monumentum.util.helper;

import java.util.regex.Pattern;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

/**
 * Reads per-enchantment level data from a Monumenta item's NBT.
 *
 * <p>Enchantment levels are read from one of two places:
 * <ol>
 *   <li><b>Stock enchantments</b> – a compound nested under
 *       {@code Monumenta → Stock → Enchantments}, keyed by enchantment name;
 *       each entry has an {@code Int} {@code Level}.</li>
 *   <li><b>Lore</b> – the enchantment name and a Roman-numeral level
 *       appear as a lore line (e.g. {@code "Sharpness VI"}); parsed by scanning
 *       the item's display lore for a line that starts with the enchantment name.</li>
 * </ol>
 *
 * <p>Roman-numeral parsing is handled inline by {@link #parseRomanLevel} without an
 * external library.
 */
public final class LoreEnchantmentsHelper {

    private LoreEnchantmentsHelper() {}

    /**
     * Matches a string consisting only of the Roman-numeral characters I, V and X.
     * Uppercase only.
     */
    private static final Pattern ROMAN_NUMERAL =
            Pattern.compile("^[IVX]+$");

    /**
     * Returns the numeric level of an enchantment on {@code stack}, checking both
     * the stock enchantment compound and the lore lines.
     *
     * @param stack           the item stack to inspect
     * @param enchantmentName name of the enchantment to find
     * @return the enchantment level, or {@code 0} if the enchantment is absent
     *         or the stack carries no item tag
     */
    public static int getEnchantmentLevel(class_1799 stack, String enchantmentName) {
        // An empty stack and a stack without a tag both read as 0, the same value as an absent
        // enchantment.
        if (stack.method_7960()) return 0;
        class_2487 tag = stack.method_7969();
        if (tag == null) return 0;

        // Check Monumenta's stock enchantment compound first.
        class_2487 stock = MonumentaNbt.getNestedCompound(tag, "Monumenta", "Stock", "Enchantments");
        // When the stock entry exists it wins outright, even if the lore shows a different level.
        // Lore is read only when the entry is missing or not of type 10.
        if (stock != null && stock.method_10573(enchantmentName, 10)) {
            class_2487 enchantment = stock.method_10562(enchantmentName);
            return enchantment.method_10550("Level");
        }

        // Fallback: parse the enchantment name + Roman-numeral level from the item's display lore.
        return getLoreEnchantmentLevel(tag, enchantmentName);
    }

    /**
     * Scans the item's display lore for a line that:
     * <ol>
     *   <li>contains {@code enchantmentName} anywhere on the line (quick first pass), then</li>
     *   <li>after flattening JSON → plain text, <em>starts</em> with the enchantment name.</li>
     * </ol>
     * The remainder after the name is then parsed as a Roman numeral. Lines that do not
     * start with the enchantment name or whose remainder is not a valid Roman numeral are
     * skipped (avoids false positives from description lines that merely mention the name).
     * A matching line with nothing after the name counts as level 1.
     *
     * @return the parsed level, or {@code 0} if no matching lore line is found
     */
    private static int getLoreEnchantmentLevel(class_2487 tag, String enchantmentName) {
        if (!tag.method_10573("display", 10)) return 0;
        class_2487 display = tag.method_10562("display");
        if (!display.method_10573("Lore", 9)) return 0;
        class_2499 loreList = display.method_10554("Lore", 8);

        for (int i = 0; i < loreList.size(); i++) {
            // The test runs on raw JSON, so a name that appears only after flattening, such as one
            // split across "extra" parts, never matches.
            String lineJson = loreList.method_10608(i);
            // Quick containment test on raw JSON before the expensive text extraction.
            if (!lineJson.contains(enchantmentName)) continue;

            String lineText = LoreHelper.flattenJson(lineJson).trim();
            // Description lines that contain the name somewhere other than the start are dropped
            // here.
            if (!lineText.startsWith(enchantmentName)) continue;

            // Everything after the enchantment name should be the Roman numeral level.
            String remainder = lineText.substring(enchantmentName.length()).trim();
            // A line holding only the name, such as "Sharpness", counts as level 1.
            if (remainder.isEmpty()) return 1;

            // Guard: only accept the remainder if it looks like a Roman numeral, not arbitrary text.
            String levelStr = remainder;
            // Only the first token after the name is read, so "Sharpness IV (x)" gives IV. A name
            // that prefixes a longer word, such as "Sharp" on "Sharpness IV", leaves "ness" and
            // fails the pattern.
            int spaceIdx = remainder.indexOf(' ');
            if (spaceIdx != -1) levelStr = remainder.substring(0, spaceIdx);

            // The pattern also accepts strings like "XX" or "IIII", which parseRomanLevel maps to
            // 1. The first qualifying line returns, and later lines are not read.
            if (ROMAN_NUMERAL.matcher(levelStr).matches()) {
                return parseRomanLevel(levelStr);
            }
        }
        return 0;
    }

    /**
     * Converts a Roman-numeral string (I–X) to its integer equivalent.
     * Unknown strings return 1 as a default.
     */
    public static int parseRomanLevel(String numeral) {
        return switch (numeral) {
            case "X" -> 10;
            case "IX" -> 9;
            case "VIII" -> 8;
            case "VII" -> 7;
            case "VI" -> 6;
            case "V" -> 5;
            case "IV" -> 4;
            case "III" -> 3;
            case "II" -> 2;
            default -> 1; // "I" and any unrecognised string fall back to level 1
        };
    }
}
