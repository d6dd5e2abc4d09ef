package io.max.monumentum.util.helper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2487;
import net.minecraft.class_2499;

/**
 * Utility for reading and flattening item lore data from NBT.
 *
 * <p>Lore is read from two successive fallback locations:
 * <ol>
 *   <li><b>Plain lore</b> – a {@code plain/display/Lore} list whose entries are
 *       returned unchanged.</li>
 *   <li><b>Display lore</b> – the standard {@code display/Lore} list of JSON
 *       strings, flattened to plain text.</li>
 * </ol>
 *
 * <p>The internal {@link #DISPLAY}, {@link #LORE}, and {@link #PLAIN} constants mirror the
 * corresponding NBT keys to avoid magic strings scattered across this file.
 */
public final class LoreHelper {

    /** NBT key for the item display compound. */
    private static final String DISPLAY = "display";
    /** NBT key for the lore string list inside the display compound. */
    private static final String LORE = "Lore";
    /** NBT key for the plain-lore compound. */
    private static final String PLAIN = "plain";

    private LoreHelper() {}

    /**
     * Extracts all lore lines from an item's NBT root tag.
     *
     * <p>Checks {@code plain/display/Lore} first, then falls back to {@code display/Lore}.
     * Returns an empty list if neither location contains lore data.
     *
     * @param root the root compound of the item's NBT
     * @return the lore lines, or an empty list if no lore is present
     */
    public static List<String> getLoreLines(class_2487 root) {
        List<String> plain = readPlainLore(root);
        // A plain list that exists but is empty also falls back to display lore, because only
        // emptiness is checked.
        return plain.isEmpty() ? readDisplayLore(root) : plain;
    }

    /**
     * Reads lore from {@code plain/display/Lore}. Loaded as plain strings.
     */
    private static List<String> readPlainLore(class_2487 root) {
        // Each missing or mistyped level returns an empty List.of() rather than null. Non-empty
        // results are ArrayLists.
        if (!root.method_10573(PLAIN, 10)) return List.of();
        class_2487 plain = root.method_10562(PLAIN);
        if (!plain.method_10573(DISPLAY, 10)) return List.of();
        class_2487 display = plain.method_10562(DISPLAY);
        if (!display.method_10573(LORE, 9)) return List.of();
        // flatten=false returns plain entries exactly as stored, with no JSON parsing.
        return toStringList(display.method_10554(LORE, 8), false);
    }

    /**
     * Reads lore from the standard {@code display/Lore} list. Each entry is a JSON
     * string that is flattened to plain text before returning.
     */
    private static List<String> readDisplayLore(class_2487 root) {
        if (!root.method_10573(DISPLAY, 10)) return List.of();
        class_2487 display = root.method_10562(DISPLAY);
        if (!display.method_10573(LORE, 9)) return List.of();
        return toStringList(display.method_10554(LORE, 8), true);
    }

    /**
     * Converts an NBT list of string entries into a Java list,
     * optionally flattening each JSON string to its plain-text representation.
     *
     * @param list  the NBT string list
     * @param flatten whether to convert JSON lore strings to plain text
     */
    private static List<String> toStringList(class_2499 list, boolean flatten) {
        // The output keeps the input order and size, one entry per NBT element.
        List<String> result = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            String entry = list.method_10608(i);
            result.add(flatten ? flattenJson(entry) : entry);
        }
        return result;
    }

    // ── JSON flattening ───────────────────────────────────────────────────────

    /**
     * Extracts plain text from a Minecraft JSON chat component string.
     *
     * <p>Minecraft lore entries in NBT are raw JSON such as:
     * <pre>{@code {"text":"Sharpness I","color":"white"}}</pre>
     * This method extracts just the {@code text} field and recursively
     * processes any {@code extra} sub-components. If parsing fails, the
     * original string is returned unchanged.
     */
    public static String flattenJson(String json) {
        // Any exception, including from malformed JSON, returns the input unchanged. Callers may
        // therefore get raw JSON back instead of plain text.
        try {
            StringBuilder sb = new StringBuilder();
            flattenElement(JsonParser.parseString(json), sb);
            return sb.toString();
        } catch (Exception ignored) {
            return json;
        }
    }

    /**
     * Recursively appends the plain-text content of a {@link JsonElement} to
     * {@code out}. Handles three element types:
     * <ul>
     *   <li><b>Primitive</b> – appended directly</li>
     *   <li><b>Object</b> – {@code text} field appended, then all entries in
     *       {@code extra} processed depth-first</li>
     *   <li><b>Array</b> – each element processed in order</li>
     * </ul>
     */
    private static void flattenElement(JsonElement el, StringBuilder out) {
        // JSON null matches none of the branches and adds nothing. Numbers and booleans are
        // appended in their string form.
        if (el.isJsonPrimitive()) {
            out.append(el.getAsString());
        } else if (el.isJsonObject()) {
            JsonObject obj = el.getAsJsonObject();
            JsonElement text = obj.get("text");
            // Only "text" and "extra" are read, so any other key contributes nothing. A
            // non-primitive "text" is ignored.
            if (text != null && text.isJsonPrimitive()) out.append(text.getAsString());
            JsonElement extra = obj.get("extra");
            // "text" is appended before "extra", so {"text":"A","extra":["B",{"text":"C"}]} gives
            // "ABC".
            if (extra != null && extra.isJsonArray()) {
                for (JsonElement part : extra.getAsJsonArray()) {
                    flattenElement(part, out);
                }
            }
        } else if (el.isJsonArray()) {
            for (JsonElement part : el.getAsJsonArray()) {
                flattenElement(part, out);
            }
        }
    }
}
