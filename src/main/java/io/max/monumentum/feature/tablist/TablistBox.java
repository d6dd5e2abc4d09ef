package io.max.monumentum.feature.tablist;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.service.monumenta.shard.Shard;
import io.max.monumentum.service.monumenta.shard.ShardService;
import io.max.monumentum.util.helper.CustomFontHelper;
import io.max.monumentum.util.helper.TablistSlotHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * A single panel in the tablist: a title row (icon + title) followed by
 * optional entry rows (player head + name). Supports two visual styles ({@link TablistStyle}):
 * <ul>
 *   <li>{@link TablistStyle#FANCY}: panel with its own background.</li>
 *   <li>{@link TablistStyle#VANILLA_LIKE}: no panel background, only a tinted entries area.</li>
 * </ul>
 */
final class TablistBox {

    // Display
    private static final int MAX_ENTRIES    = 200;
    private static final int PADDING        = 6;
    private static final int ENTRIES_PADDING = 2;
    private static final int LINE_H_FANCY   = 12;
    private static final int LINE_H_VANILLA = 10;
    private static final int COL_SPACE      = 2;

    private static final int TITLE_DIVIDER_OFFSET = 2;
    private static final int HEAD_SIZE            = 8;
    /**
     * Names start 11px right of the column (8 for the head, 2, then 1), which leaves a gap after
     * the face.
     */
    private static final int HEAD_OFFSET          = HEAD_SIZE + TITLE_DIVIDER_OFFSET + 1;

    // State
    private final TablistSection section;
    private final List<Integer> colWidths = new ArrayList<>();
    private final LayoutCache layoutCache = new LayoutCache();
    private TablistStyle style = TablistStyle.FANCY;
    private int x, y, width, height, cols = 1;
    private int bgColor = 0xFF000000, entriesBgColor = 0x60000000;
    private int entryColor = 0xFFFFFFFF;
    /**
     * A maxPerCol of 0 means one column holding every entry. maxTotalEntries is further capped by
     * MAX_ENTRIES when entries are picked.
     */
    private int maxPerCol = 40, maxTotalEntries = MAX_ENTRIES;

    TablistBox(TablistSection section) {
        this.section = Objects.requireNonNull(section, "section is null");
    }

    void setStyle(TablistStyle style) {
        // Line height differs per style, so a style change must force a relayout. An unchanged
        // style keeps the cached size.
        if (this.style != style) {
            layoutCache.invalidate();
        }
        this.style = style;
    }
    /**
     * Position is not part of the cached layout. Column X is derived from x at draw time, so
     * moving the box needs no relayout.
     */
    void setPosition(int x, int y)        { this.x = x; this.y = y; }
    /**
     * Negative values are clamped to 0, which selects the single-column mode.
     */
    void setMaxEntriesPerColumn(int max)  { maxPerCol = Math.max(0, max); layoutCache.invalidate(); }
    void setMaxTotalEntries(int max)      { if (maxTotalEntries != max) layoutCache.invalidate(); maxTotalEntries = max; }
    /**
     * Colors affect only drawing, not size, so these setters leave the cache intact.
     */
    void setBackgroundColor(int color)    { bgColor = color; }
    void setEntriesBackgroundColor(int color) { entriesBgColor = color; }
    void setEntryColor(int color)         { entryColor = color; }

    /**
     * Size getters recompute lazily, and the cache makes repeated calls cheap while inputs are
     * unchanged.
     */
    int getWidth()       { calcDimensions(); return width; }
    int getHeight()      { calcDimensions(); return height; }
    int getX()           { return x; }
    int getY()           { return y; }
    TablistSection getSection() { return section; }

    private int lineHeight() { return style == TablistStyle.VANILLA_LIKE ? LINE_H_VANILLA : LINE_H_FANCY; }

    void render(class_332 g) {
        // This must run first, because columnX and the entry loop read cols and colWidths from the
        // latest layout.
        calcDimensions();

        class_327 font = class_310.method_1551().field_1772;

        // The matrix state saved here is restored at the end of render, so the z lift applies only
        // to this box.
        g.method_51448().method_22903();
        // Lift the box above other HUD layers
        g.method_51448().method_46416(0.0F, 0.0F, 300.0F);

        // No background in vanilla mode
        if (style != TablistStyle.VANILLA_LIKE) {
            // PADDING / 3 is 2 in integer math, so the panel is inset 2px on every side of the box
            // bounds.
            g.method_25294(x + PADDING / 3, y + PADDING / 3, x + width - PADDING / 3, y + height - PADDING / 3, bgColor);
        }

        // Draw entries background only if in vanilla mode
        if (style == TablistStyle.VANILLA_LIKE) {
            renderEntriesBackground(g);
        }

        renderTitle(g, font);
        renderEntries(g, font);

        g.method_51448().method_22909();
    }

    /** Fills the entries area behind the rows. */
    private void renderEntriesBackground(class_332 g) {
        // The strip starts 4px below the box top (2 inset plus ENTRIES_PADDING). The early return
        // covers boxes too short to show it.
        int top    = y + PADDING / 3 + ENTRIES_PADDING;
        int bottom = y + height - PADDING / 3;
        if (bottom <= top) return;

        // The horizontal inset is doubled here, giving 4px on each side.
        g.method_25294(x + PADDING / 3 + PADDING / 3, top,
                x + width - PADDING / 3 - PADDING / 3, bottom, entriesBgColor);
    }

    /** Draws the icon and section title in the header row. */
    private void renderTitle(class_332 g, class_327 font) {
        class_2561 title = buildTitleComponent();
        int titleX = x + PADDING;
        g.method_51439(font, title, titleX, y + PADDING, section.getTitleColor(), true);
    }

    /** Lays out and draws every entry across the resolved columns. */
    private void renderEntries(class_332 g, class_327 font) {
        List<TablistEntry> visible = getVisibleEntries();
        int perCol = entriesPerColumn(visible.size());
        // Rows start below the title row. For fancy this is y + 6 + 12 + 2 = y + 20.
        int baseY  = y + PADDING + lineHeight() + ENTRIES_PADDING;

        for (int col = 0; col < cols; col++) {
            renderColumn(g, font, visible, col, perCol, baseY);
        }
    }

    /** Renders one column of entries; offsets the name if the section shows player heads. */
    private void renderColumn(class_332 g, class_327 font, List<TablistEntry> visible,
                              int col, int perCol, int baseY) {
        int colX = columnX(col);
        int start = col * perCol;
        // The last column may be shorter, so end is clamped to the list size.
        int end = Math.min(visible.size(), start + perCol);
        boolean hasHeads = section.hasPlayerHeads();

        int lineH = lineHeight();
        // This centers the 8px face in the row, then lifts it 2px: 0 for fancy (12px rows), -1 for
        // vanilla (10px rows).
        int headYOffset = (lineH - HEAD_SIZE) / 2 - 2;

        for (int i = start; i < end; i++) {
            int entryY = baseY + (i - start) * lineH;
            TablistEntry entry = visible.get(i);

            // Names keep the head offset even when there is no skin, so the column stays aligned.
            if (hasHeads) {
                if (entry.skin() != null) {
                    TablistSlotHelper.drawPlayerFace(g, entry.skin(), colX, entryY + headYOffset, HEAD_SIZE);
                }
                g.method_51439(font, entry.displayName(), colX + HEAD_OFFSET, entryY, entryColor, true);
            } else {
                g.method_51439(font, entry.displayName(), colX, entryY, entryColor, true);
            }
        }
    }

    /** Measures title + entries to determine column count, widths and final box size. */
    private void calcDimensions() {
        int currentHash = computeLayoutHash();
        // This compares the raw section entry count, not the visible count, together with both
        // limits and the title/shard hash.
        if (!layoutCache.needsUpdate(section.getEntries().size(), maxPerCol, maxTotalEntries, currentHash)) return;

        class_327 font = class_310.method_1551().field_1772;
        List<TablistEntry> visible = getVisibleEntries();
        int titleW = font.method_27525(buildTitleComponent());

        // Empty boxes take their own path, so perCol below is always at least 1 and the column
        // division never divides by zero.
        if (visible.isEmpty()) {
            layoutEmpty(titleW);
        } else {
            layoutWithEntries(font, visible, titleW);
        }

        layoutCache.update(section.getEntries().size(), maxPerCol, maxTotalEntries, currentHash);
    }

    /** Size for the empty case (only the title row). */
    private void layoutEmpty(int titleW) {
        cols = 1;
        width = PADDING * 2 + titleW;
        // Title row only: 18 plus the line height, e.g. 30 for fancy.
        height = PADDING * 3 + lineHeight();
    }

    /** Size for the entries case: computes columns, widths and total height. */
    private void layoutWithEntries(class_327 font, List<TablistEntry> visible, int titleW) {
        int count   = visible.size();
        int perCol  = entriesPerColumn(count);
        // Example: 50 entries with 40 per column gives 2 columns, the second holding 10.
        cols        = Math.max(1, (int) Math.ceil((double) count / perCol));

        recomputeColWidths(font, visible, count, perCol);

        int sumW     = colWidths.stream().mapToInt(Integer::intValue).sum();
        // Column widths plus 6px padding on each side and 2px between columns. For example, widths
        // of 80 and 60 give 154.
        int contentW = sumW + PADDING * 2 + (cols - 1) * COL_SPACE;
        width  = Math.max(contentW, titleW + PADDING * 2);
        // Height follows the first column, which is always the fullest. For example, 40 fancy rows
        // give 18 + 2 + 480 = 500.
        height = PADDING * 3 + ENTRIES_PADDING + Math.min(count, perCol) * lineHeight();
    }

    private void recomputeColWidths(class_327 font, List<TablistEntry> visible, int count, int perCol) {
        colWidths.clear();
        boolean hasHeads = section.hasPlayerHeads();
        for (int col = 0; col < cols; col++) {
            int start = col * perCol;
            int end   = Math.min(count, start + perCol);
            int maxW  = visible.subList(start, end).stream()
                    .mapToInt(e -> font.method_27525(e.displayName()))
                    .max().orElse(0);
            // The head offset is added per column, so a column's width covers both face and name.
            colWidths.add(maxW + (hasHeads ? HEAD_OFFSET : 0));
        }
    }

    /** Absolute X of the given column, summing the widths and spacing of prior columns. */
    private int columnX(int col) {
        int colX = x + PADDING;
        // This reads widths from the last layout, so it is valid only for col < cols after
        // calcDimensions.
        for (int i = 0; i < col; i++) colX += colWidths.get(i) + COL_SPACE;
        return colX;
    }

    /** Entries-per-column field, defaulting to a single column when unset (0). */
    private int entriesPerColumn(int totalCount) {
        return maxPerCol > 0 ? maxPerCol : totalCount;
    }

    private class_2561 buildTitleComponent() {
        // Only PLAYERS gets the shard-based title. Every other section uses its own emoji and
        // title.
        return section == TablistSection.PLAYERS ? buildShardTitleComponent() : buildDefaultTitleComponent();
    }

    /** Default title: emoji + bold section name. */
    private class_2561 buildDefaultTitleComponent() {
        return CustomFontHelper.emoji(section.getEmoji())
                .method_27693(" ")
                .method_10852(class_2561.method_43470(section.getTitle()).method_27692(class_124.field_1067));
    }

    /** Players title: in "same shard" mode shows shard emoji, name and instance number. */
    private class_2561 buildShardTitleComponent() {
        // Falls back to the plain Players title when all players are shown or same-shard filtering
        // is off.
        if (MonumentumCustomTablistGuiFeature.showAllPlayersInstead() || !MonumentumConfig.isTablistPlayersSameShardOnly) {
            return CustomFontHelper.emoji(section.getEmoji())
                    .method_27693(" ")
                    .method_10852(class_2561.method_43470("Players").method_27692(class_124.field_1067));
        }

        Shard shard = ShardService.current();
        return CustomFontHelper.emoji(shard.emojiChar())
                .method_27693(" ")
                .method_10852(class_2561.method_43470(shard.displayName()).method_27692(class_124.field_1067)
                        .method_27693(" ")
                        .method_10852(class_2561.method_43470("(" + shard.instance() + ")").method_27692(class_124.field_1080)));
    }

    /** Returns the non-blank entries, capped at the lower of the box and global limits. */
    private List<TablistEntry> getVisibleEntries() {
        // Uses the lower of the per-box limit and MAX_ENTRIES, e.g. min(90, 200) = 90.
        int limit = Math.min(maxTotalEntries, MAX_ENTRIES);
        List<TablistEntry> visible = new ArrayList<>(Math.min(section.getEntries().size(), limit));
        for (TablistEntry entry : section.getEntries()) {
            // Null and blank names are skipped and do not count toward the limit.
            if (entry == null || entry.displayName().getString().isBlank()) continue;
            visible.add(entry);
            if (visible.size() >= limit) break;
        }
        return visible;
    }

    /** Hashes the inputs that affect layout (entries are tracked by count elsewhere). */
    private int computeLayoutHash() {
        Shard shard = ShardService.current();
        // Shard fields are hashed for every section, so a shard change relayouts all boxes, not
        // just PLAYERS.
        return Objects.hash(section.getTitle(), section.getEmoji(), shard.displayName(),
                shard.instance(), shard.name());
    }

    /** Caches the last layout inputs to skip recalculation when nothing changed. */
    private static final class LayoutCache {
        /**
         * lastCount starts at -1, which no list size can equal, so the first check always
         * recomputes.
         */
        private int lastCount = -1, lastMaxCol = -1, lastMaxTotal = -1, lastHash = 0;

        boolean needsUpdate(int count, int maxCol, int maxTotal, int hash) {
            return count != lastCount || maxCol != lastMaxCol || maxTotal != lastMaxTotal || hash != lastHash;
        }

        void update(int count, int maxCol, int maxTotal, int hash) {
            lastCount = count;
            lastMaxCol = maxCol;
            lastMaxTotal = maxTotal;
            lastHash = hash;
        }

        /**
         * Resetting only the count is enough, because -1 never matches a real size.
         */
        void invalidate() { lastCount = -1; }
    }
}
