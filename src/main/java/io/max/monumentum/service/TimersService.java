/*
 * Reads the tab overlay footer and turns it into styled lines, and formats the time left until
 * 17:00 UTC. getBossInfo re-parses only when the footer no longer equals the last one read.
 * Parsing splits the footer at " | " into segments that keep each fragment's style, then trims
 * each segment and drops blank ones and any containing "Total players". The countdown comes from
 * computeNextDayCountdown through countdownThrottle.
 */
package io.max.monumentum.service;

import io.max.monumentum.feature.RenderThrottle;
import io.max.monumentum.mixin.accessor.PlayerTabOverlayAccessor;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_355;
import net.minecraft.class_5250;

public final class TimersService {

    private TimersService() { }

    record Piece(class_2583 style, String text) { }

    /**
     * Cache key and value for getBossInfo; a footer equal to lastRawFooter reuses parsedBossInfo.
     */
    private static class_2561 lastRawFooter = class_2561.method_43473();
    private static List<class_2561> parsedBossInfo = List.of();
    private static final RenderThrottle<String> countdownThrottle = new RenderThrottle<>(1_000L);

    public static class_2561 readRawFooter() {
        class_355 tabOverlay = class_310.method_1551().field_1705.method_1750();
        class_2561 footer = ((PlayerTabOverlayAccessor) tabOverlay).getFooter();
        // A missing footer becomes an empty component, so callers never see null.
        return footer != null ? footer : class_2561.method_43473();
    }

    public static List<class_2561> getBossInfo() {
        class_2561 footer = readRawFooter();
        if (!footer.equals(lastRawFooter)) {
            lastRawFooter = footer;
            parsedBossInfo = parseBossInfo(footer);
        }

        return parsedBossInfo;
    }

    public static String getNextDayCountdown() {
        return countdownThrottle.getOrCompute(TimersService::computeNextDayCountdown);
    }

    private static String computeNextDayCountdown() {
        ZonedDateTime nowUtc = ZonedDateTime.now(ZoneOffset.UTC);
        ZonedDateTime target = nowUtc.withHour(17).withMinute(0).withSecond(0).withNano(0);
        // At or past 17:00 the target moves to the next day: at 16:30:15 the result is 00:29:45,
        // and at exactly 17:00:00 it is 24:00:00.
        if (!target.isAfter(nowUtc)) target = target.plusDays(1);

        long totalSeconds = Duration.between(nowUtc, target).getSeconds();
        long h = totalSeconds / 3600;
        long m = (totalSeconds % 3600) / 60;
        long s = totalSeconds % 60;
        return String.format("%02d:%02d:%02d", h, m, s);
    }

    private static List<class_2561> parseBossInfo(class_2561 footer) {
        if (footer.getString().isBlank()) return List.of();

        List<List<Piece>> segments = new ArrayList<>();
        // The holder lets the visitor lambda swap in a new segment list, since a captured local
        // cannot be reassigned.
        AtomicReference<List<Piece>> current = new AtomicReference<>(new ArrayList<>());

        footer.method_27658((style, text) -> {
            // Colons are removed first. The limit of -1 keeps trailing empty parts, so a fragment
            // ending in " | " still closes its segment. A separator split across two styled
            // fragments is not found.
            String[] parts = text.replace(":", "").split(" \\| ", -1);
            for (int i = 0; i < parts.length; i++) {
                if (i > 0) {
                    segments.add(current.get());
                    current.set(new ArrayList<>());
                }
                if (!parts[i].isEmpty()) current.get().add(new Piece(style, parts[i]));
            }

            return Optional.empty();
        }, class_2583.field_24360);

        // Text after the last separator forms the final segment.
        segments.add(current.get());

        List<class_2561> result = new ArrayList<>();
        for (List<Piece> pieces : segments) {
            class_5250 built = trimSegment(pieces);
            String plain = built.getString();
            if (plain.isBlank()) continue;
            if (plain.contains("Total players")) continue;
            result.add(built);
        }
        return result;
    }

    private static class_5250 trimSegment(List<Piece> pieces) {
        // The indices narrow past blank pieces at both ends; for example, [" ", " Boss ", "12 "]
        // keeps "Boss " and "12" and builds "Boss 12".
        int start = 0;
        int end = pieces.size();
        while (start < end && pieces.get(start).text().isBlank()) start++;
        while (end > start && pieces.get(end - 1).text().isBlank()) end--;

        class_5250 built = class_2561.method_43473();
        for (int i = start; i < end; i++) {
            String text = pieces.get(i).text();
            if (i == start) text = text.stripLeading();
            if (i == end - 1) text = text.stripTrailing();
            // Pieces emptied by stripping are skipped; each kept piece carries its original style.
            if (!text.isEmpty()) built.method_10852(class_2561.method_43470(text).method_27696(pieces.get(i).style()));
        }
        return built;
    }

}
