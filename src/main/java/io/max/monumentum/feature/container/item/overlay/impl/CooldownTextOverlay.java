/*
 * Shows the time left on an item's cooldown as text such as "12s" or "3min". evaluate reads from
 * mc.field_1724's cooldowns whether the item is cooling down and what fraction remains. If the
 * lore names a total, the seconds left are that fraction times the total. Otherwise they are
 * estimated from how fast the fraction fell since the previous call. Per-slot history lives in the
 * samples map, keyed by stack identity and slot location, and is dropped once the item is off
 * cooldown.
 */
package io.max.monumentum.feature.container.item.overlay.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.max.monumentum.feature.container.item.overlay.ItemOverlay;
import io.max.monumentum.feature.container.item.overlay.OverlayContext;
import io.max.monumentum.feature.container.item.overlay.OverlayResult;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1792;
import net.minecraft.class_1796;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_310;

/**
 * Renders the remaining item cooldown as text on the item slot overlay.
 * The total cooldown is read from a "Cooldown: N[smh]" line in the item's
 * {@code plain -> display -> Lore} / {@code display -> Lore} entries; without
 * one, the remaining time is estimated from how fast the cooldown progresses.
 *
 * - Overlays item cooldowns
 * - Reads plain lore before normal item lore
 * - Displays remaining time as seconds or minutes
 */
public final class CooldownTextOverlay implements ItemOverlay {

    /**
     * Matches text such as "Cooldown: 45s" or "cooldown:2M", ignoring case; group 1 holds the
     * number and group 2 the unit letter.
     */
    private static final Pattern COOLDOWN_PATTERN = Pattern.compile(
            "Cooldown\\s?:\\s?(\\d+)([smh])",
            Pattern.CASE_INSENSITIVE
    );

    /**
     * History for one key between calls: the last fraction and wall-clock time seen, the smoothed
     * drop rate in fraction per millisecond, and the last positive seconds shown.
     */
    private static class Sample {
        float lastPercent;
        long lastTime;
        double smoothedRate;
        int lastSeconds;
    }

    private final Predicate<class_1799> itemFilter;
    private final int normalColor;
    private final BooleanSupplier enabledWhen;

    /**
     * An entry is created on the first evaluate for a key and removed only when that item is found
     * off cooldown.
     */
    private final Map<Object, Sample> samples = new HashMap<>();

    private CooldownTextOverlay(Builder builder) {
        this.itemFilter = builder.itemFilter;
        this.normalColor = builder.normalColor;
        this.enabledWhen = builder.enabledWhen;
    }

    @Override
    public boolean appliesTo(class_1799 stack) {
        return enabledWhen.getAsBoolean() && itemFilter.test(stack);
    }

    @Override
    public OverlayResult evaluate(OverlayContext context) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return OverlayResult.empty();

        class_1799 stack = context.stack();
        class_1792 item = stack.method_7909();
        class_1796 cooldowns = mc.field_1724.method_7357();

        // Dropping the sample here means a later cooldown in the same slot estimates from scratch
        // instead of reusing an old rate.
        if (!cooldowns.method_7904(item)) {
            samples.remove(key(context));
            return OverlayResult.empty();
        }

        float percent = cooldowns.method_7905(item, mc.method_1488());
        long now = System.currentTimeMillis();
        Object key = key(context);

        Sample s = samples.computeIfAbsent(key, k -> new Sample());

        // A positive lore total takes priority over the estimate; -1 means no total was found.
        int totalSeconds = extractCooldownSeconds(stack);
        int remaining = -1;

        if (totalSeconds > 0) {
            // Example: fraction 0.25 with a 20s total gives ceil(5.0) = 5, and 0.26 gives
            // ceil(5.2) = 6, so the display rounds up.
            remaining = (int) Math.ceil(percent * totalSeconds);
        } else if (s.lastTime != 0) {
            float dp = s.lastPercent - percent;
            long dt = now - s.lastTime;

            // Only a falling fraction over positive elapsed time updates the rate; equal or rising
            // readings leave remaining at -1, so the last shown value is kept.
            if (dt > 0 && dp > 0) {
                double rate = dp / dt;
                // Each new reading is weighted at 0.5%, so the estimate changes slowly instead of
                // jittering; the first reading seeds the average directly.
                double alpha = 0.005;

                s.smoothedRate = (s.smoothedRate == 0)
                        ? rate
                        : (s.smoothedRate * (1 - alpha) + rate * alpha);

                if (s.smoothedRate > 0) {
                    // Example: a fraction dropping from 0.50 to 0.49 over 50 ms gives a rate of
                    // 0.0002 per ms, and 0.49 / 0.0002 = 2450 ms, shown as ceil(2.45) = 3 seconds.
                    double remainingMs = percent / s.smoothedRate;
                    remaining = (int) Math.ceil(remainingMs / 1000.0);
                }
            }
        }

        // Stored after the estimate, so the next call measures its drop from this reading.
        s.lastPercent = percent;
        s.lastTime = now;

        if (remaining > 0) {
            s.lastSeconds = remaining;
            return OverlayResult.text(formatTime(remaining), normalColor);
        }

        if (s.lastSeconds > 0) {
            return OverlayResult.text(formatTime(s.lastSeconds), normalColor);
        }

        // Shown before any estimate exists, for example on the first call of a cooldown that has
        // no lore total.
        return OverlayResult.text("...", normalColor);
    }

    private Object key(OverlayContext context) {
        class_1799 stack = context.stack();
        // The same stack object in the same slot location maps to the same boxed Integer, and so
        // to the same Sample, across calls.
        return 31 * System.identityHashCode(stack) + context.slotLocation().ordinal();
    }

    private int extractCooldownSeconds(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        if (tag == null) return -1;

        // Plain lore lines are matched as stored, while display lore lines are flattened from JSON
        // first; a match in plain lore is returned before display lore is read.
        if (tag.method_10573("plain", 10)) {
            class_2487 plain = tag.method_10562("plain");

            if (plain.method_10573("display", 10)) {
                class_2487 display = plain.method_10562("display");

                if (display.method_10573("Lore", 9)) {
                    class_2499 lore = display.method_10554("Lore", 8);

                    for (int i = 0; i < lore.size(); i++) {
                        int val = parseCooldown(lore.method_10608(i));
                        if (val > 0) return val;
                    }
                }
            }
        }

        if (tag.method_10573("display", 10)) {
            class_2487 display = tag.method_10562("display");

            if (display.method_10573("Lore", 9)) {
                class_2499 lore = display.method_10554("Lore", 8);

                for (int i = 0; i < lore.size(); i++) {
                    String flat = flatten(lore.method_10608(i));
                    int val = parseCooldown(flat);
                    if (val > 0) return val;
                }
            }
        }

        return -1;
    }

    private int parseCooldown(String line) {
        Matcher m = COOLDOWN_PATTERN.matcher(line);
        if (!m.find()) return -1;

        // Example: "Cooldown: 2m" gives 2 * 60 = 120 seconds, and "Cooldown: 1h" gives 3600.
        int value = Integer.parseInt(m.group(1));
        char unit = Character.toLowerCase(m.group(2).charAt(0));

        return switch (unit) {
            case 's' -> value;
            case 'm' -> value * 60;
            case 'h' -> value * 3600;
            default -> -1;
        };
    }

    private static String flatten(String json) {
        try {
            JsonElement el = JsonParser.parseString(json);
            StringBuilder sb = new StringBuilder();
            flatten(el, sb);
            return sb.toString();
        } catch (Exception e) {
            // A line that fails to parse as JSON is matched as raw text.
            return json;
        }
    }

    /**
     * Depth-first: a primitive is appended whole; an object adds its primitive text, then its
     * extra children in order; an array adds each element; other keys add nothing. Example:
     * {"text":"Cooldown: ","extra":["30s"]} gives "Cooldown: 30s".
     */
    private static void flatten(JsonElement el, StringBuilder sb) {
        if (el.isJsonPrimitive()) {
            sb.append(el.getAsString());
            return;
        }

        if (el.isJsonObject()) {
            JsonObject obj = el.getAsJsonObject();

            if (obj.has("text") && obj.get("text").isJsonPrimitive()) {
                sb.append(obj.get("text").getAsString());
            }

            if (obj.has("extra") && obj.get("extra").isJsonArray()) {
                for (JsonElement child : obj.getAsJsonArray("extra")) {
                    flatten(child, sb);
                }
            }
            return;
        }

        if (el.isJsonArray()) {
            for (JsonElement child : el.getAsJsonArray()) {
                flatten(child, sb);
            }
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * By default every stack passes, so the cooldown check in evaluate is the only filter.
         */
        private Predicate<class_1799> itemFilter = stack -> true;
        private int normalColor = OverlayResult.COLOR_WHITE;
        private BooleanSupplier enabledWhen = () -> true;

        public Builder itemFilter(Predicate<class_1799> filter) {
            this.itemFilter = filter;
            return this;
        }

        public Builder normalColor(int color) {
            this.normalColor = color;
            return this;
        }

        public Builder enabledWhen(BooleanSupplier supplier) {
            this.enabledWhen = supplier;
            return this;
        }

        public CooldownTextOverlay build() {
            return new CooldownTextOverlay(this);
        }
    }

    private String formatTime(int seconds) {
        if (seconds < 60) {
            return seconds + "s";
        }
        // Integer division truncates: 125 seconds shows "2min", while 59 stays "59s".
        return (seconds / 60) + "min";
    }
}
