/*
 * Finds the first item lore line that a configured regex matches and shows its first capture group
 * as a coloured text chip. evaluate reads the stack's tag and scans the strings under
 * plain.display.Lore. Only if none of them matches does it scan display.Lore, flattening each JSON
 * text component to plain text before matching. Both scans share matchLine, which trims, rejects
 * empty captures and truncates to maxLength. appliesTo checks the enabledWhen supplier before the
 * item filter, and instances are made only through the Builder, which requires a pattern.
 */
package io.max.monumentum.feature.container.item.overlay.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.max.monumentum.feature.container.item.overlay.ItemOverlay;
import io.max.monumentum.feature.container.item.overlay.OverlayContext;
import io.max.monumentum.feature.container.item.overlay.OverlayResult;

import java.util.Optional;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

/**
 * NBT-based overlay that extracts plain text from item lore and displays it as a text chip.
 *
 * When this overlay is applied, it:
 * - Reads the NBT path: stack.tag.plain.display.Lore[index]
 * - Falls back to stack.tag.display.Lore[index], flattening JSON text components
 * - Extracts the string value with the configured regex, capturing the first group
 * - Displays the captured text as a small text chip in the container overlay system
 * - Color matches the provided normalColor
 *
 * The extracted text is cut to maxLength characters when maxLength is positive.
 */
public final class NbtLoreTextOverlay implements ItemOverlay {

    /**
     * The plain branch nests display and Lore under a plain compound, so the same key strings
     * appear twice.
     */
    private static final String NBT_DISPLAY = "display";
    private static final String NBT_LORE = "Lore";
    private static final String NBT_PLAIN = "plain";
    private static final String NBT_PLAIN_DISPLAY = "display";
    private static final String NBT_PLAIN_LORE = "Lore";

    private final Predicate<class_1799> itemFilter;
    private final Pattern lorePattern;
    private final int normalColor;
    private final BooleanSupplier enabledWhen;
    private final int maxLength;

    private NbtLoreTextOverlay(Builder builder) {
        this.itemFilter = builder.itemFilter;
        this.lorePattern = builder.lorePattern;
        this.normalColor = builder.normalColor;
        this.enabledWhen = builder.enabledWhen;
        this.maxLength = builder.maxLength;
    }

    @Override
    public boolean appliesTo(class_1799 stack) {
        // The enabled check runs first, so the item filter is not consulted while the overlay is
        // switched off.
        if (!enabledWhen.getAsBoolean()) return false;
        return itemFilter.test(stack);
    }

    @Override
    public OverlayResult evaluate(OverlayContext context) {
        class_1799 stack = context.stack();

        // A stack without a tag has no lore to read, so no chip is produced.
        class_2487 tag = stack.method_7969();
        if (tag == null) {
            return OverlayResult.empty();
        }

        // First, check for plain display lore
        Optional<String> fromPlain = extractFromPlainLore(tag);
        // A match in the plain lore wins even if the display lore would give a different one. A
        // plain list that is absent or has no matching line falls through to the display lore.
        if (fromPlain.isPresent()) {
            return OverlayResult.text(fromPlain.get(), normalColor);
        }

        // Fallback: check standard display Lore
        Optional<String> fromDisplay = extractFromDisplayLore(tag);
        return fromDisplay
                .map(s -> OverlayResult.text(s, normalColor))
                .orElse(OverlayResult.empty());
    }

    private Optional<String> extractFromPlainLore(class_2487 root) {
        // Each level is read only after the method_10573 check on its key passes, so the first
        // missing level ends the walk with an empty result.
        if (!root.method_10573(NBT_PLAIN, 10)) return Optional.empty();
        class_2487 plain = root.method_10562(NBT_PLAIN);

        if (!plain.method_10573(NBT_PLAIN_DISPLAY, 10)) return Optional.empty();
        class_2487 plainDisplay = plain.method_10562(NBT_PLAIN_DISPLAY);

        if (!plainDisplay.method_10573(NBT_PLAIN_LORE, 9)) return Optional.empty();
        class_2499 loreList = plainDisplay.method_10554(NBT_PLAIN_LORE, 8);

        // Lines are tried in list order and the first one giving a non-empty capture is returned,
        // so later matching lines are ignored.
        for (int i = 0; i < loreList.size(); i++) {
            String line = loreList.method_10608(i);
            Optional<String> match = matchLine(line);
            if (match.isPresent()) {
                return match;
            }
        }

        return Optional.empty();
    }

    private Optional<String> extractFromDisplayLore(class_2487 root) {
        if (!root.method_10573(NBT_DISPLAY, 10)) return Optional.empty();
        class_2487 display = root.method_10562(NBT_DISPLAY);

        if (!display.method_10573(NBT_LORE, 9)) return Optional.empty();
        class_2499 loreList = display.method_10554(NBT_LORE, 8);

        for (int i = 0; i < loreList.size(); i++) {
            String raw = loreList.method_10608(i);
            // Display lore entries are JSON text components, so they are flattened to their
            // visible text before the regex sees them; entries that fail to parse are matched as
            // they are.
            String line = flattenComponent(raw);
            Optional<String> match = matchLine(line);
            if (match.isPresent()) {
                return match;
            }
        }

        return Optional.empty();
    }

    private Optional<String> matchLine(String line) {
        // find searches anywhere in the line, so the pattern need not cover the whole line. It
        // must define a first capturing group that takes part in the match, because group 1 is
        // read directly.
        Matcher m = lorePattern.matcher(line);
        if (m.find()) {
            String captured = m.group(1).trim();
            // A capture that is blank after trimming counts as no match, so the caller moves on to
            // the next lore line.
            if (captured.isEmpty()) return Optional.empty();
            // Enforce max length when one is set
            if (maxLength > 0 && captured.length() > maxLength) {
                captured = captured.substring(0, maxLength);
            }
            return Optional.of(captured);
        }
        return Optional.empty();
    }

    /**
     * Any parse failure returns the input unchanged, so a plain-text line is still matched against
     * the pattern.
     */
    private static String flattenComponent(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            StringBuilder sb = new StringBuilder();
            flattenElement(element, sb);
            return sb.toString();
        } catch (Exception ignored) {
            return json;
        }
    }

    /**
     * Walks the component tree depth-first: primitives are appended, objects add their text value
     * followed by their extra children, arrays add each element in order, and other keys add
     * nothing. Example: {"text":"Tier ","extra":[{"text":"3"}]} becomes "Tier 3".
     */
    private static void flattenElement(JsonElement element, StringBuilder sb) {
        if (element.isJsonPrimitive()) {
            sb.append(element.getAsString());
            return;
        }
        if (element.isJsonObject()) {
            JsonObject obj = element.getAsJsonObject();
            if (obj.has("text") && obj.get("text").isJsonPrimitive()) {
                sb.append(obj.get("text").getAsString());
            }
            if (obj.has("extra") && obj.get("extra").isJsonArray()) {
                for (JsonElement child : obj.get("extra").getAsJsonArray()) {
                    flattenElement(child, sb);
                }
            }
            return;
        }
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                flattenElement(child, sb);
            }
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Until itemFilter is set, no item passes the filter, so the overlay applies to nothing.
         */
        private Predicate<class_1799> itemFilter = stack -> false;
        private Pattern lorePattern = null;
        private int normalColor = OverlayResult.COLOR_WHITE; // yellow-ish
        private BooleanSupplier enabledWhen = () -> true;
        private int maxLength = 3; // default limit

        public Builder itemFilter(Predicate<class_1799> filter) {
            this.itemFilter = filter;
            return this;
        }

        public Builder lorePattern(String regex) {
            // Compiles immediately, so an invalid regex throws here rather than at build or
            // evaluation time.
            this.lorePattern = Pattern.compile(regex);
            return this;
        }

        public Builder lorePattern(Pattern pattern) {
            this.lorePattern = pattern;
            return this;
        }

        public Builder normalColor(int argb) {
            this.normalColor = argb;
            return this;
        }

        public Builder enabledWhen(BooleanSupplier supplier) {
            this.enabledWhen = supplier;
            return this;
        }

        public Builder maxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public NbtLoreTextOverlay build() {
            // The pattern is the only required setting; every other field has a default.
            if (lorePattern == null) throw new IllegalStateException("lorePattern must be set");
            return new NbtLoreTextOverlay(this);
        }
    }
}
