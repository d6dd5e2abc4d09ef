/*
 * Pulls one integer out of an item's lore for the NumberOverlay base to display, and passes the
 * color, threshold and enabled gate to that base. extractValue tries the plain lore list first,
 * matching each string as stored. Only if nothing matches there does it read the display lore
 * list, flattening each JSON text line to plain text first. Within a list, the first line whose
 * capture parses as an int wins. Instances come from the Builder, which requires a pattern.
 */
package io.max.monumentum.feature.container.item.overlay.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.max.monumentum.feature.container.item.overlay.OverlayContext;
import io.max.monumentum.feature.container.item.overlay.OverlayResult;
import io.max.monumentum.feature.container.item.overlay.ThresholdConfig;

import java.util.OptionalInt;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

/**
 * Extracts a single integer from an item's lore using the first capture group
 * of a pattern.  Handles both:
 *
 * <ul>
 *   <li><b>Nested plain lore</b>: {@code plain -> display -> Lore}</li>
 *   <li><b>Normal item lore</b>: {@code display -> Lore}, flattened from JSON text components</li>
 * </ul>
 *
 * <p>Plain lore is searched first.
 */
public final class NbtLoreNumberOverlay extends NumberOverlay {

    private static final String NBT_DISPLAY       = "display";
    private static final String NBT_LORE          = "Lore";
    private static final String NBT_PLAIN         = "plain";
    private static final String NBT_PLAIN_DISPLAY = "display";
    private static final String NBT_PLAIN_LORE    = "Lore";

    /**
     * The Builder default rejects every stack, so an overlay built without a filter never applies.
     */
    private final Predicate<class_1799> itemFilter;
    /**
     * Only group 1 of a match is parsed, so the pattern must capture the digits in its first
     * group.
     */
    private final Pattern lorePattern;

    private NbtLoreNumberOverlay(Builder builder) {
        super(builder.normalColor, builder.threshold, builder.enabledWhen);
        this.itemFilter  = builder.itemFilter;
        this.lorePattern = builder.lorePattern;
    }

    @Override
    public boolean appliesToItem(class_1799 stack) {
        return itemFilter.test(stack);
    }

    @Override
    protected OptionalInt extractValue(OverlayContext context) {
        class_2487 tag = context.stack().method_7969();
        if (tag == null) return OptionalInt.empty();

        // A plain-lore hit returns at once, so display lore is not parsed when both would match.
        OptionalInt fromPlain = extractFromPlainLore(tag);
        if (fromPlain.isPresent()) return fromPlain;

        return extractFromDisplayLore(tag);
    }

    private OptionalInt extractFromPlainLore(class_2487 root) {
        // Each level checks its tag type before reading, so a missing or differently typed entry
        // yields empty instead of reading further.
        if (!root.method_10573(NBT_PLAIN, 10)) return OptionalInt.empty();

        class_2487 plain = root.method_10562(NBT_PLAIN);
        if (!plain.method_10573(NBT_PLAIN_DISPLAY, 10)) return OptionalInt.empty();

        class_2487 plainDisplay = plain.method_10562(NBT_PLAIN_DISPLAY);
        if (!plainDisplay.method_10573(NBT_PLAIN_LORE, 9)) return OptionalInt.empty();

        // Lines are tried in order and the first parseable match wins; an empty list yields empty.
        class_2499 loreList = plainDisplay.method_10554(NBT_PLAIN_LORE, 8);
        for (int i = 0; i < loreList.size(); i++) {
            OptionalInt found = matchLine(loreList.method_10608(i));
            if (found.isPresent()) return found;
        }

        return OptionalInt.empty();
    }

    private OptionalInt extractFromDisplayLore(class_2487 root) {
        if (!root.method_10573(NBT_DISPLAY, 10)) return OptionalInt.empty();

        class_2487 display = root.method_10562(NBT_DISPLAY);
        if (!display.method_10573(NBT_LORE, 9)) return OptionalInt.empty();

        class_2499 loreList = display.method_10554(NBT_LORE, 8);
        for (int i = 0; i < loreList.size(); i++) {
            // Display lore lines are JSON text, so they are flattened before matching.
            String plain = flattenComponent(loreList.method_10608(i));
            OptionalInt found = matchLine(plain);
            if (found.isPresent()) return found;
        }

        return OptionalInt.empty();
    }

    private OptionalInt matchLine(String line) {
        Matcher m = lorePattern.matcher(line);
        if (!m.find()) return OptionalInt.empty();

        try {
            // NumberFormatException covers a capture too large for int, such as "99999999999", a
            // non-digit capture, and a group 1 that took no part in the match, for which group
            // returns null.
            return OptionalInt.of(Integer.parseInt(m.group(1)));
        } catch (NumberFormatException e) {
            return OptionalInt.empty();
        }
    }

    /**
     * Returns the input unchanged on any parse failure, so a line that is not JSON is still
     * matched as raw text.
     */
    static String flattenComponent(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            StringBuilder sb = new StringBuilder();
            flattenElement(element, sb);
            return sb.toString();
        } catch (Exception e) {
            return json;
        }
    }

    /**
     * Depth-first: a primitive adds its string; an object adds its primitive text, then its extra
     * children; an array adds each element; anything else adds nothing. Example: {"text":"Charges:
     * ","extra":[{"text":"3"}]} becomes "Charges: 3".
     */
    private static void flattenElement(JsonElement element, StringBuilder sb) {
        if (element.isJsonPrimitive()) {
            sb.append(element.getAsString());
        } else if (element.isJsonObject()) {
            JsonObject obj = element.getAsJsonObject();

            if (obj.has("text")) {
                JsonElement text = obj.get("text");
                if (text.isJsonPrimitive()) {
                    sb.append(text.getAsString());
                }
            }

            if (obj.has("extra")) {
                JsonElement extra = obj.get("extra");
                if (extra.isJsonArray()) {
                    JsonArray arr = extra.getAsJsonArray();
                    for (JsonElement child : arr) {
                        flattenElement(child, sb);
                    }
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                flattenElement(child, sb);
            }
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Predicate<class_1799> itemFilter  = stack -> false;
        private Pattern lorePattern;
        private int normalColor  = OverlayResult.COLOR_WHITE;
        /**
         * When no threshold is set, null is passed to the NumberOverlay constructor unchanged.
         */
        private ThresholdConfig threshold = null;
        private BooleanSupplier enabledWhen    = () -> true;

        public Builder itemFilter(Predicate<class_1799> filter) {
            this.itemFilter = filter; return this;
        }

        /**
         * Compiles at once, so an invalid regex throws PatternSyntaxException here rather than in
         * build.
         */
        public Builder lorePattern(String regex) {
            this.lorePattern = Pattern.compile(regex); return this;
        }

        public Builder lorePattern(Pattern pattern) {
            this.lorePattern = pattern; return this;
        }

        public Builder normalColor(int color) {
            this.normalColor = color; return this;
        }

        public Builder threshold(ThresholdConfig threshold) {
            this.threshold = threshold; return this;
        }

        public Builder enabledWhen(BooleanSupplier supplier) {
            this.enabledWhen = supplier; return this;
        }

        public NbtLoreNumberOverlay build() {
            // The pattern is the only required setting; every other field has a default.
            if (lorePattern == null)
                throw new IllegalStateException("lorePattern must be set");
            return new NbtLoreNumberOverlay(this);
        }
    }
}
