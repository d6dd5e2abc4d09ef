/*
 * Rewrites a damage summary chat message so the hover text shows each ability's share of total
 * damage, optionally sorted by damage. transform checks the message, flattenIntoLines splits the
 * hover tree into styled lines, buildLine sorts out which lines are ability lines, and reorder
 * arranges them. Any failed check returns the message unchanged; otherwise a copy with a new hover
 * is returned.
 */
package io.max.monumentum.feature.chat.showmydps;

import io.max.monumentum.config.MonumentumConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_5250;
import net.minecraft.class_8828;

final class DpsBreakdownTransformer {
    class_2561 transform(class_2561 root) {
        String flat = root.getString();
        // A cheap text check runs before any regex or hover work.
        if (!flat.contains(HEADER_MARKER)) return root;
        Matcher totalMatcher = TOTAL_DAMAGE.matcher(flat);
        if (!totalMatcher.find()) return root;
        // Group 1 is the exact figure in parentheses, so "Total Damage: 12.3k (12,345)" gives
        // 12345.0.
        double total = parseNumber(totalMatcher.group(1));
        // Rejects zero, which would divide by zero below, and the -1 that parseNumber returns on
        // failure.
        if (total <= 0) return root;
        class_2583 style = root.method_10866();
        class_2568 hover = style.method_10969();
        // Only hover events of this kind are rewritten; any other hover leaves the message as it
        // is.
        if (hover == null || hover.method_10892() != class_2568.class_5247.field_24342) return root;
        class_2561 hoverText = hover.method_10891(class_2568.class_5247.field_24342);
        if (hoverText == null || !hoverText.getString().contains(BREAKDOWN_HEADER)) return root;
        List<Line> lines = new ArrayList<>();
        List<class_2561> current = new ArrayList<>();
        // field_24360 is the empty style at the root, so each segment carries only styles set on
        // it or its parents.
        flattenIntoLines(hoverText, class_2583.field_24360, current, lines);
        // Text after the last newline forms the final line; a hover that yielded no lines at all
        // still gets one.
        if (!current.isEmpty() || lines.isEmpty()) lines.add(buildLine(current));
        boolean anyAbility = lines.stream().anyMatch(Line::isAbility);
        if (!anyAbility) return root;
        // The sort mode is read per message, so a config change applies to the next summary.
        List<Line> result = reorder(lines, MonumentumConfig.dpsBreakdownSortMode);
        class_5250 newHover = class_5250.method_43477(class_8828.field_46625);
        for (int i = 0; i < result.size(); i++) {
            Line line = result.get(i);
            for (class_2561 seg : line.segments()) newHover.method_10852(seg);
            if (line.isAbility()) {
                // A line worth 3000 out of a total of 12345 gives 24.3; a line parsed with a unit
                // suffix gets "(~24.3%)".
                double pct = (line.damage() / total) * 100.0;
                String pctLabel = line.approximate()
                        ? String.format(" (~%.1f%%)", pct)
                        : String.format(" (%.1f%%)", pct);
                newHover.method_10852(class_2561.method_43470(pctLabel).method_27696(PERCENT_STYLE));
            }
            // Newlines go between lines only, never after the last.
            if (i < result.size() - 1) newHover.method_10852(class_2561.method_43470("\n"));
        }
        class_2583 newStyle = style.method_10949(new class_2568(class_2568.class_5247.field_24342, newHover));
        // The copy keeps the root's own content and siblings; only the style changes, to carry the
        // new hover.
        class_5250 copy = class_5250.method_43477(root.method_10851()).method_27696(newStyle);
        root.method_10855().forEach(copy::method_10852);
        return copy;
    }

    private void flattenIntoLines(class_2561 component, class_2583 inherited, List<class_2561> current, List<Line> lines) {
        // Only class_2585 content is split on newlines; each piece keeps the component's style,
        // laid over the style its parents pass down.
        class_2583 style = component.method_10866().method_27702(inherited);
        if (component.method_10851() instanceof class_8828.class_2585 lc) {
            // The -1 limit keeps trailing empty pieces, so "a\n" splits into two parts and the
            // newline still ends the line.
            String[] parts = lc.comp_737().split("\n", -1);
            for (int i = 0; i < parts.length; i++) {
                // Empty pieces add no segment but still close a line, so blank lines survive as
                // empty lines.
                if (!parts[i].isEmpty())
                    current.add(class_2561.method_43470(parts[i]).method_27696(style));
                if (i < parts.length - 1) { lines.add(buildLine(current)); current.clear(); }
            }
        } else {
            // Other content is not split and becomes one segment with the merged style.
            current.add(component.method_27662().method_27696(style));
        }
        // Siblings inherit the merged style and are visited in order, depth first, so text order
        // is kept.
        for (class_2561 sibling : component.method_10855()) flattenIntoLines(sibling, style, current, lines);
    }

    private Line buildLine(List<class_2561> segments) {
        // Copied because the caller clears current right after this call.
        List<class_2561> copySegments = new ArrayList<>(segments);
        StringBuilder sb = new StringBuilder();
        copySegments.forEach(s -> sb.append(s.getString()));
        // "Fireball: 1.5k" matches with 1.5 as the number and k as the suffix, giving 1500 marked
        // approximate.
        Matcher m = ABILITY_LINE.matcher(sb.toString().strip());
        if (m.matches()) {
            final String suffix = m.group(3);
            final boolean approximate = suffix != null && !suffix.isEmpty();
            final double dmg = parseNumber(m.group(2), suffix);
            // A negative result means parsing failed, and the line stays plain text.
            if (dmg >= 0) return new Line(copySegments, true, dmg, approximate);
        }
        return new Line(copySegments, false, -1, false);
    }

    /**
     * Ability lines are sorted by damage for the two sorting modes; UNSORTED keeps their order.
     * The whole ability block goes where the first ability line was, and other lines keep their
     * places around it; the sort is stable, so equal damages keep their relative order.
     */
    private List<Line> reorder(List<Line> lines, DpsSortMode mode) {
        final List<Line> abilityLines = new ArrayList<>();
        for (final Line l : lines) if (l.isAbility()) abilityLines.add(l);
        if (mode == DpsSortMode.HIGHEST_FIRST) abilityLines.sort(Comparator.comparingDouble(Line::damage).reversed());
        else if (mode == DpsSortMode.LOWEST_FIRST) abilityLines.sort(Comparator.comparingDouble(Line::damage));

        final List<Line> result = new ArrayList<>(lines.size());
        boolean inserted = false;
        for (final Line l : lines) {
            if (l.isAbility()) {
                if (!inserted) { result.addAll(abilityLines); inserted = true; }
            } else {
                result.add(l);
            }
        }
        return result;
    }

    /**
     * Commas are removed before parsing; k, m and b scale by a thousand, a million and a billion,
     * and any other suffix keeps the base value. A parse failure returns -1.
     */
    private static double parseNumber(String raw, String suffix) {
        try {
            final double base = Double.parseDouble(raw.replace(",", ""));
            if (suffix == null || suffix.isEmpty()) return base;
            return switch (suffix.toLowerCase()) {
                case "k" -> base * 1_000;
                case "m" -> base * 1_000_000;
                case "b" -> base * 1_000_000_000;
                default -> base;
            };
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static double parseNumber(String raw) {
        return parseNumber(raw, null);
    }

    /**
     * damage is -1 and approximate is false for lines that are not ability lines.
     */
    private record Line(List<class_2561> segments, boolean isAbility, double damage, boolean approximate) {
        String text() { final StringBuilder sb = new StringBuilder(); segments.forEach(s -> sb.append(s.getString())); return sb.toString(); }
    }

    private static final String HEADER_MARKER = "Damage Summary for";
    private static final String BREAKDOWN_HEADER = "Damage Breakdown";
    private static final Pattern TOTAL_DAMAGE = Pattern.compile(
            "Total Damage:\\s*[\\d.,]+[kKmMbB]?\\s*\\(([\\d,]+(?:\\.\\d+)?)\\)");

    /**
     * The whole stripped line must be a name, a colon, a number with optional commas and decimals,
     * and at most one unit letter.
     */
    private static final Pattern ABILITY_LINE = Pattern.compile(
            "^(.+?):\\s*([\\d,]+(?:\\.\\d+)?)([kKmMbBgG]?)$");

    /**
     * The empty style with one formatting added, used for every appended percentage.
     */
    private static final class_2583 PERCENT_STYLE = class_2583.field_24360.method_10977(class_124.field_1080);
}
