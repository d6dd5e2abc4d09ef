package io.max.monumentum.feature.tablist;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.util.helper.TablistSlotHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

/**
 * The known sections of the tablist.
 *
 * <p>Each section is recognized by its header text; the colored icon is attached at render time.
 */
public enum TablistSection {

    // Order here is the order in which fromHeader tries the sections.
    //
    // IMPORTANT: Display name is the header WITHOUT the emoji char at the start. The emoji is
    // stored separately in `emoji` and rendered via CustomFontHelper.emoji(...).
    PATREON_SHRINE("Shrines",
            0x00EB7114, '\uE305', false, () -> MonumentumConfig.isTablistPatreonShrineSectionEnabled) {
        // This is a substring test, not an exact match, so any header mentioning patreon lands
        // here. It wins because it is tried first.
        @Override public boolean matchesHeader(String clean) {
            return clean.contains("patreon");
        }

        @Override public class_2561 processEntry(class_2561 c) {
            return TablistSlotHelper.processShrineEntry(c);
        }
    },
    CUSTOM_EFFECTS("Effects",
            0xFFFFAA00, '\uE301', false, () -> MonumentumConfig.isTablistCustomEffectsSectionEnabled) {
        @Override public boolean matchesHeader(String clean) {
            // Also a substring test, so any header containing effects matches ahead of the
            // exact-match sections.
            return clean.contains("effects");
        }

        @Override public class_2561 processEntry(class_2561 c) {
            return TablistSlotHelper.beautifyEffect(c);
        }
    },
    FRIENDS("Friends",
            0xFF55FFFF, '\uE304', true, () -> MonumentumConfig.isTablistFriendsSectionEnabled) {
        @Override public boolean matchesHeader(String clean) {
            return clean.equals("friends");
        }

        @Override public class_2561 processEntry(class_2561 c) {
            return TablistSlotHelper.processPlayerEntry(c);
        }
    },
    GUILD("Guild",
            0x0055FF55, '\uE302', true, () -> MonumentumConfig.isTablistGuildSectionEnabled) {
        @Override public boolean matchesHeader(String clean) {
            return clean.equals("guild");
        }

        @Override public class_2561 processEntry(class_2561 c) {
            return TablistSlotHelper.processPlayerEntry(c);
        }
    },
    MODERATORS("Moderators",
            0x00FF5555, '\uE303', true, () -> MonumentumConfig.isTablistModeratorsSectionEnabled) {
        @Override public boolean matchesHeader(String clean) {
            return clean.equals("moderators");
        }

        @Override public class_2561 processEntry(class_2561 c) {
            return TablistSlotHelper.processPlayerEntry(c);
        }
    },
    PLAYERS("Players",
            0xFFFFFFFF, '\uE300', true, () -> MonumentumConfig.isTablistPlayersSectionEnabled) {
        @Override public boolean matchesHeader(String clean) {
            return clean.equals("players");
        }

        @Override public class_2561 processEntry(class_2561 c) {
            // The setting is read on each call, so toggling it changes how later lines are
            // processed.
            if (MonumentumConfig.isTablistPlayersSameShardOnly) {
                return TablistSlotHelper.processSameShardEntry(c);
            } else {
                return TablistSlotHelper.processPlayerEntry(c);
            }
        }
    },
    /**
     * Fallback for fromHeader. Its matchesHeader stays false and its supplier always returns
     * false.
     */
    UNKNOWN("Null",    0xFFFFFFFF, ' ', false, () -> false) {};

    private final String title;
    private final int titleColor;
    private final char emoji;
    private final boolean hasPlayerHeads;
    private final BooleanSupplier enabledWhen;
    /**
     * Each constant owns one mutable list, so every user of a section sees the same entries.
     */
    private final List<TablistEntry> entries = new ArrayList<>();

    TablistSection(String title, int titleColor, char emoji, boolean hasPlayerHeads, BooleanSupplier enabledWhen) {
        this.title = title;
        this.titleColor = titleColor;
        this.emoji = emoji;
        this.hasPlayerHeads = hasPlayerHeads;
        this.enabledWhen = enabledWhen;
    }

    public String getTitle()        { return title; }
    public int getTitleColor()      { return titleColor; }
    public char getEmoji()          { return emoji; }
    public boolean hasPlayerHeads() { return hasPlayerHeads; }
    /**
     * Evaluated on each call, so config changes take effect without rebuilding sections.
     */
    public boolean isSectionEnabled(){ return enabledWhen.getAsBoolean(); }

    /** Whether this section claims a header whose colorless, lowercase text is {@code clean}. */
    public boolean matchesHeader(String clean) { return false; }

    /** Prepares a raw tablist line for display; sections override only when they transform it. */
    public class_2561 processEntry(class_2561 raw) { return raw; }

    /** Maps a raw header line to its section, or {@link #UNKNOWN} if no header is recognized. */
    public static TablistSection fromHeader(String raw) {
        // Strips § color/format codes, then lowercases and trims before matching, e.g. "§aFriends
        // " becomes "friends".
        String clean = raw.replaceAll("§[0-9a-fk-or]", "").toLowerCase().trim();
        // Declaration order decides overlaps: the first section whose matcher accepts the text
        // wins.
        for (TablistSection s : values()) {
            if (s.matchesHeader(clean)) return s;
        }
        return UNKNOWN;
    }

    public void add(class_2561 raw, class_2960 slotSkin) {
        class_2561 processed = processEntry(raw);

        // Guard: if processing returns null or an empty component, skip this entry entirely.
        if (processed == null || processed.getString().isBlank()) return;

        // A skin is stored only for sections with heads; all other sections always hold null.
        entries.add(new TablistEntry(processed, hasPlayerHeads ? slotSkin : null));
    }

    public void clear() {
        entries.clear();
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    public List<TablistEntry> getEntries() {
        // Returns the live list, not a copy, so changes through it directly affect layout and
        // rendering.
        return entries;
    }
}
