/*
 * Shows the tablist's custom-effects entries as a positioned HUD stack, optionally filtered and
 * rewritten by rules from config. Each frame extraRenderCondition rebuilds the lines field and
 * render draws it, so render depends on the condition having run first that frame. Rules are
 * parsed again only when config holds a different list object. Plain rules keep lines containing
 * their text; combined rules "A & B = template" claim one line per condition and emit a single
 * built line with a timer spliced in.
 */
package io.max.monumentum.feature.effects;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.GuiFeature;
import io.max.monumentum.feature.HudPosition;
import io.max.monumentum.feature.PositionableGuiFeature;
import io.max.monumentum.feature.tablist.TablistEntry;
import io.max.monumentum.feature.tablist.TablistSection;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;
import net.minecraft.class_332;

public final class TablistEffectsRelayFeature extends PositionableGuiFeature {

    /**
     * Its length in a template picks which condition's line supplies the timer, and the first run
     * is later replaced by that timer.
     */
    private static final Pattern DOLLAR_RUN = Pattern.compile("\\${1,}");
    private static final Pattern FIRST_TOKEN = Pattern.compile("^\\S+");
    /**
     * Removes section-sign colour and format codes in either case, including the hex marker x,
     * before any text match.
     */
    private static final Pattern STRIP_COLOR = Pattern.compile("(?i)§[0-9A-FK-ORX]");

    /**
     * Written by extraRenderCondition and read by render, so it only holds lines from the latest
     * condition check.
     */
    private List<GuiFeature.RenderableLine> lines = List.of();

    /**
     * Compared by identity, not by content: a new list object in config triggers reparsing.
     */
    private List<String> cachedSource = null;
    private List<FilterRule> cachedRules  = List.of();

    public TablistEffectsRelayFeature() {
        super("Effects", new HudPosition(
                () -> MonumentumConfig.isEffectsEnabled,
                () -> MonumentumConfig.effectsFeatureAnchorX,
                () -> MonumentumConfig.effectsFeatureAnchorY,
                () -> MonumentumConfig.effectsFeatureXOffset,
                () -> MonumentumConfig.effectsFeatureYOffset,
                (ax, ay, ox, oy) -> {
                    MonumentumConfig.effectsFeatureAnchorX = ax;
                    MonumentumConfig.effectsFeatureAnchorY = ay;
                    MonumentumConfig.effectsFeatureXOffset = ox;
                    MonumentumConfig.effectsFeatureYOffset = oy;
                }));
    }

    @Override
    protected boolean extraRenderCondition() {
        // Returning false on an empty result hides the whole feature that frame.
        lines = buildLines();
        return !lines.isEmpty();
    }

    @Override
    protected void render(class_332 graphics, int guiWidth, int guiHeight) {
        drawPositionedStack(graphics, this, lines,
                MonumentumConfig.effectsFeatureLineHeight);
    }

    private List<GuiFeature.RenderableLine> buildLines() {
        List<Candidate> candidates = new ArrayList<>();

        for (TablistEntry entry : TablistSection.CUSTOM_EFFECTS.getEntries()) {
            if (entry != null) {
                // The plain string is kept for matching and the original component for display, so
                // unfiltered lines keep their formatting.
                candidates.add(new Candidate(entry.displayName().getString(),
                        entry.displayName(), Color.WHITE));
            }
        }

        if (!MonumentumConfig.isEffectsFilterEnabled) {
            return candidates.stream()
                    .map(c -> new GuiFeature.RenderableLine(c.component(), c.color()))
                    .toList();
        }

        List<String> rawRules = MonumentumConfig.effectsFilterRules;
        if (rawRules != cachedSource) {
            cachedRules  = parseRules(rawRules);
            cachedSource = rawRules;
        }

        // With no usable rules, for example only blank entries, every line is shown; once any rule
        // exists, lines that match none are dropped.
        if (cachedRules.isEmpty()) {
            return candidates.stream()
                    .map(c -> new GuiFeature.RenderableLine(c.component(), c.color()))
                    .toList();
        }

        List<GuiFeature.RenderableLine> result = new ArrayList<>();
        boolean[] consumed = new boolean[candidates.size()];

        // Combined rules first: each condition claims one not-yet-used effect line
        for (FilterRule rule : cachedRules) {
            if (!rule.isConcat()) continue;

            int[] matchIdx = new int[rule.conditions().size()];
            Arrays.fill(matchIdx, -1);
            boolean allMatched = true;

            for (int i = 0; i < rule.conditions().size(); i++) {
                String prefix = rule.conditions().get(i);
                int found = -1;
                for (int c = 0; c < candidates.size(); c++) {
                    // Matching is a case-insensitive substring test; the conditions were already
                    // lowercased in parseRules.
                    String cleanText = stripColor(candidates.get(c).text()).toLowerCase();
                    if (!consumed[c] && cleanText.contains(prefix)) {
                        found = c;
                        break;
                    }
                }
                if (found == -1) { allMatched = false; break; }
                matchIdx[i] = found;
                // Claimed at once, so the rule's next condition takes another line.
                consumed[found] = true;
            }

            // Releasing a partial match frees its lines for later rules and for the simple filter.
            if (!allMatched) {
                for (int idx : matchIdx) if (idx >= 0) consumed[idx] = false;
                continue;
            }

            // The number of '$' in the template selects which matched line supplies the timer
            int clampedTimerIndex = Math.max(1, Math.min(rule.timerIndex(), matchIdx.length));
            Candidate timerSource = candidates.get(matchIdx[clampedTimerIndex - 1]);
            String timerValue = extractTimer(timerSource.text(),
                    rule.conditions().get(clampedTimerIndex - 1));

            // quoteReplacement keeps '$' or '\' inside the timer literal; a missing timer just
            // removes the '$' run.
            String outputText = DOLLAR_RUN.matcher(rule.outputTemplate())
                    .replaceFirst(Matcher.quoteReplacement(timerValue != null ? timerValue : ""));

            // '&' becomes the section sign so templates can carry colour codes; the built line
            // takes the timer line's colour.
            result.add(new GuiFeature.RenderableLine(class_2561.method_43470(outputText.trim().replace("&", "§")),
                    timerSource.color()));
        }

        // Lines claimed by a combined rule never appear on their own; the rest show only if some
        // simple rule matches them.
        for (int c = 0; c < candidates.size(); c++) {
            if (consumed[c]) continue;
            Candidate candidate = candidates.get(c);
            if (matchesSimpleFilter(candidate.text())) {
                result.add(new GuiFeature.RenderableLine(candidate.component(), candidate.color()));
            }
        }

        return result;
    }

    private boolean matchesSimpleFilter(String text) {
        String lower = stripColor(text).toLowerCase();
        for (FilterRule rule : cachedRules) {
            if (!rule.isConcat() && lower.contains(rule.conditions().get(0))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entries with an '=' outside quotes become combined rules. Each condition keeps the text
     * before its last '$', lowercased. Example: "Regeneration $" & "Speed $" = "&aRegen $$" gives
     * the conditions regeneration and speed, the template &aRegen $$ and timerIndex 2.
     */
    private static List<FilterRule> parseRules(List<String> raw) {
        List<FilterRule> rules = new ArrayList<>(raw.size());
        for (String entry : raw) {
            String trimmed = entry.trim();
            if (trimmed.isEmpty()) continue;

            int eq = topLevelIndexOf(trimmed, '=');
            if (eq < 0) {
                String simple = stripQuotes(trimmed).trim();
                int dollarAt = simple.lastIndexOf('$');
                String prefix = (dollarAt >= 0 ? simple.substring(0, dollarAt) : simple)
                        .trim().toLowerCase();
                // A simple rule has one condition and a null template, which is what makes
                // isConcat false.
                if (!prefix.isEmpty()) rules.add(new FilterRule(List.of(prefix), null, 0));
                continue;
            }

            String left  = trimmed.substring(0, eq);
            String right = trimmed.substring(eq + 1);

            List<String> conditions = new ArrayList<>();
            for (String cond : splitTopLevel(left, '&')) {
                String c = stripQuotes(cond.trim());
                if (c.isEmpty()) continue;
                int dollarAt = c.lastIndexOf('$');
                String prefix = (dollarAt >= 0 ? c.substring(0, dollarAt) : c)
                        .trim().toLowerCase();
                if (!prefix.isEmpty()) conditions.add(prefix);
            }
            if (conditions.isEmpty()) continue;

            String outputTemplate = stripQuotes(right.trim());
            Matcher m = DOLLAR_RUN.matcher(outputTemplate);
            // A template without '$' still gets index 1, and its text is emitted unchanged.
            int timerIndex = m.find() ? m.group().length() : 1;

            rules.add(new FilterRule(conditions, outputTemplate, timerIndex));
        }
        return List.copyOf(rules);
    }

    /**
     * Finds the condition in the colour-stripped lowercase text and returns the first
     * whitespace-free token after it, cut from the original-case text. Example: "Regeneration
     * 0:45" with prefix "regeneration" yields "0:45"; a missing prefix or nothing after it yields
     * null.
     */
    private static String extractTimer(String sourceText, String prefixLower) {
        String cleanText = stripColor(sourceText);
        String lower = cleanText.toLowerCase();
        int idx = lower.indexOf(prefixLower);
        if (idx < 0) return null;
        String rest = cleanText.substring(idx + prefixLower.length()).trim();
        Matcher m = FIRST_TOKEN.matcher(rest);
        return m.find() ? m.group() : null;
    }

    private static String stripColor(String text) {
        return text == null ? "" : STRIP_COLOR.matcher(text).replaceAll("");
    }

    private static List<String> splitTopLevel(String s, char delimiter) {
        List<String> result  = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inQuotes = false;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            // Quote characters are kept in the pieces so stripQuotes can remove them afterwards;
            // an '&' inside quotes is not a split point.
            if (ch == '"') inQuotes = !inQuotes;
            if (ch == delimiter && !inQuotes) {
                result.add(current.toString());
                current.setLength(0);
            } else {
                current.append(ch);
            }
        }
        result.add(current.toString());
        return result;
    }

    private static int topLevelIndexOf(String s, char target) {
        boolean inQuotes = false;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '"') { inQuotes = !inQuotes; continue; }
            if (ch == target && !inQuotes) return i;
        }
        return -1;
    }

    /**
     * Only a pair of quotes enclosing the whole trimmed string is removed; inner or unbalanced
     * quotes stay.
     */
    private static String stripQuotes(String s) {
        String t = s.trim();
        if (t.length() >= 2 && t.charAt(0) == '"' && t.charAt(t.length() - 1) == '"')
            return t.substring(1, t.length() - 1);
        return t;
    }

    private record Candidate(String text, class_2561 component, Color color) {}

    private record FilterRule(
            List<String> conditions,
            String outputTemplate,
            int timerIndex
    ) {
        /**
         * A rule counts as combined exactly when it has an output template.
         */
        boolean isConcat() { return outputTemplate != null; }
    }
}
