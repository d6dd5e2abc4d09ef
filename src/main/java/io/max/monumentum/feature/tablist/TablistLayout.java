/*
 * Places the tablist boxes on screen and draws them. A caller adds boxes, calls calculateLayout to
 * set each box's position and record the lowest pixel any box reaches, then calls render. Both
 * passes use the same active check, so empty sections drop out when hiding is on. The configured
 * style picks one of two layouts: a shortest-column masonry that centers its columns, or three
 * fixed groups packed into centered rows that share one background stretched over the footer.
 * Layout also sets each box's entry cap, which changes its size, and render draws boxes wherever
 * layout last put them.
 */
package io.max.monumentum.feature.tablist;

import io.max.monumentum.config.MonumentumConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Distributes {@link TablistBox} sections across screen columns and computes their on-screen
 * positions; in vanilla-like mode also draws a shared background that covers the footer.
 *
 * <p>Layout has two modes:
 * <ul>
 *   <li><b>Fancy</b>: a masonry / waterfall column layout that places each box in the shortest column.</li>
 *   <li><b>Vanilla-like</b>: conceptual column groups (shrines+effects / friends+guild+moderators /
 *       players) packed into centered rows.</li>
 * </ul>
 */
final class TablistLayout {
    private final List<TablistBox> boxes = new ArrayList<>();
    private final int columns, spacing;
    private final boolean hideEmptyBoxes;
    private final int screenWidth;
    /**
     * Starts at 23, the same top offset both layouts use for their first boxes, so with no active
     * boxes the content bottom is the top edge.
     */
    private int contentBottomY = 23;

    private static final int GLOBAL_BG_COLOR = 0x80000000;
    private static final int GLOBAL_PADDING = 0;

    TablistLayout(int columns, int spacing, boolean hideEmptyBoxes, int screenWidth, int screenHeight) {
        this.columns = columns;
        this.spacing = spacing;
        this.hideEmptyBoxes = hideEmptyBoxes;
        this.screenWidth = screenWidth;
    }

    void addBox(TablistBox box) { if (box != null) boxes.add(box); }

    /** Places every active box and records the lowest pixel reached by any box. */
    void calculateLayout() {
        List<TablistBox> active = getActiveBoxes();
        if (active.isEmpty()) {
            contentBottomY = 23;
            return;
        }

        if (MonumentumConfig.tablistStyle == TablistStyle.VANILLA_LIKE) {
            calculateVanillaLayout(active);
        } else {
            calculateFancyLayout(active);
        }

        // The bottom is the largest y plus height over active boxes; a box at y 23 with height 50
        // gives 73.
        contentBottomY = active.stream()
                .mapToInt(b -> b.getY() + b.getHeight())
                .max()
                .orElse(23);
    }

    /** Waterfall masonry: each box goes into the shortest column. */
    private void calculateFancyLayout(List<TablistBox> active) {
        int[] colHeights = new int[columns];
        int[] colWidths  = new int[columns];

        // The first pass only measures: it simulates placement to find each column's widest box,
        // because a column's x depends on the widths of every column before it. The entry cap is
        // set first so the measured sizes reflect it.
        for (TablistBox box : active) {
            box.setMaxTotalEntries(200);
            int col = getShortestColumn(colHeights);
            colWidths[col] = Math.max(colWidths[col], box.getWidth());
            colHeights[col] += box.getHeight() + spacing;
        }

        int startY = 23;
        // Centers the whole block; for example, screen width 400 and total width 300 start at x
        // 50.
        int startX = (screenWidth - getTotalWidth(colWidths)) / 2;

        // Heights reset to the same value in every column, so the second pass repeats exactly the
        // first pass's column choices and each box lands in the column it was measured in.
        for (int i = 0; i < columns; i++) colHeights[i] = startY;

        for (TablistBox box : active) {
            int col = getShortestColumn(colHeights);
            int x = startX;
            for (int j = 0; j < col; j++) x += colWidths[j] + spacing;
            box.setPosition(x, colHeights[col]);
            colHeights[col] += box.getHeight() + spacing;
        }
    }

    private void calculateVanillaLayout(List<TablistBox> active) {
        // 1. Group into conceptual columns
        List<List<TablistBox>> conceptualColumns = new ArrayList<>();
        for (int i = 0; i < 3; i++) conceptualColumns.add(new ArrayList<>());

        for (TablistBox box : active) {
            if (box.getSection() == TablistSection.PLAYERS) {
                // Players are capped at 36 entries and other sections at 90; a changed cap makes
                // the box recompute its size on the next getWidth or getHeight.
                box.setMaxTotalEntries(36);
            } else {
                box.setMaxTotalEntries(90);
            }

            int colIndex = getVanillaGroupIndex(box.getSection());
            conceptualColumns.get(colIndex).add(box);
        }

        // Filter out empty conceptual columns
        List<List<TablistBox>> activeColumns = new ArrayList<>();
        for (List<TablistBox> col : conceptualColumns) {
            if (!col.isEmpty()) activeColumns.add(col);
        }

        // 2. Pack columns into rows
        List<List<List<TablistBox>>> rows = new ArrayList<>();
        List<List<TablistBox>> currentRow = new ArrayList<>();
        int currentRowW = 0;

        for (List<TablistBox> col : activeColumns) {
            int colW = getColMaxWidth(col);
            // A new row starts when the column plus spacing would push the row past screenWidth
            // minus 20. With width 300, spacing 4, row width 150 and a column of 130, 284 exceeds
            // 280, so the column wraps. A column that opens an empty row is always accepted, even
            // if it is wider than that.
            if (!currentRow.isEmpty() && currentRowW + spacing + colW > screenWidth - 20) {
                rows.add(currentRow);
                currentRow = new ArrayList<>();
                currentRowW = 0;
            }
            currentRow.add(col);
            // Spacing is added only between columns, never before the first one.
            currentRowW += (currentRowW == 0) ? colW : spacing + colW;
        }
        if (!currentRow.isEmpty()) rows.add(currentRow);

        // 3. Position boxes
        int currentY = 23; // Starting Y below header
        for (List<List<TablistBox>> row : rows) {
            int rowW = 0;
            for (List<TablistBox> col : row) rowW += getColMaxWidth(col);
            rowW += spacing * (row.size() - 1);

            int currentX = (screenWidth - rowW) / 2;
            int maxRowH = 0;

            for (List<TablistBox> col : row) {
                int colW = getColMaxWidth(col);
                int colY = currentY;
                int colH = 0;
                for (TablistBox box : col) {
                    box.setPosition(currentX, colY);
                    colY += box.getHeight() + spacing;
                    colH += box.getHeight() + spacing;
                }
                // colH carries one extra spacing after the last box, which is removed here.
                maxRowH = Math.max(maxRowH, colH - spacing);
                currentX += colW + spacing;
            }
            // The next row starts below the tallest column of this row.
            currentY += maxRowH + spacing;
        }
    }

    private int getVanillaGroupIndex(TablistSection section) {
        // Group 0 holds shrines and effects, group 1 holds moderators, friends and guild, and
        // every other section falls to group 2, which includes UNKNOWN.
        if (section == TablistSection.PATREON_SHRINE || section == TablistSection.CUSTOM_EFFECTS) return 0;
        if (section == TablistSection.MODERATORS || section == TablistSection.FRIENDS || section == TablistSection.GUILD) return 1;
        return 2; // Players
    }

    private int getColMaxWidth(List<TablistBox> col) {
        int max = 0;
        for (TablistBox box : col) max = Math.max(max, box.getWidth());
        return max;
    }

    int getContentBottomY() { return contentBottomY; }

    private int getTotalWidth(int[] colWidths) {
        int total = 0;
        for (int w : colWidths) total += w;
        // Spacing counts only the gaps between columns, so three columns add two spacings.
        return total + spacing * (colWidths.length - 1);
    }

    void render(class_332 graphics, int footerLineCount) {
        List<TablistBox> active = getActiveBoxes();
        if (active.isEmpty()) return;

        // Vanilla mode draws one shared background behind all boxes and the footer
        if (MonumentumConfig.tablistStyle == TablistStyle.VANILLA_LIKE) {
            // Find bounds
            int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
            for (TablistBox box : active) {
                minX = Math.min(minX, box.getX());
                minY = Math.min(minY, box.getY());
                maxX = Math.max(maxX, box.getX() + box.getWidth());
                maxY = Math.max(maxY, box.getY() + box.getHeight());
            }
            // The footer adds lines times (font line height plus 2) below the lowest box; with
            // zero lines the background ends at the boxes.
            int footerHeight = footerLineCount > 0 ? footerLineCount * (class_310.method_1551().field_1772.field_2000 + 2) : 0;
            graphics.method_25294(minX - GLOBAL_PADDING, minY - GLOBAL_PADDING, maxX + GLOBAL_PADDING, maxY + GLOBAL_PADDING + footerHeight, GLOBAL_BG_COLOR);
        }

        // Boxes are drawn after the shared background so they appear on top of it.
        for (TablistBox box : active) box.render(graphics);
    }

    private int getShortestColumn(int[] colHeights) {
        int minCol = 0;
        for (int i = 1; i < colHeights.length; i++) {
            // Strict less-than sends ties to the lowest-index column, so equal heights fill from
            // the left.
            if (colHeights[i] < colHeights[minCol]) minCol = i;
        }
        return minCol;
    }

    private List<TablistBox> getActiveBoxes() {
        List<TablistBox> result = new ArrayList<>();
        for (TablistBox box : boxes) {
            if (isActive(box)) result.add(box);
        }
        return result;
    }

    private boolean isActive(TablistBox box) {
        // Activity depends on the section's stored entries, not on the entries a box would show
        // after filtering blanks and capping.
        return !hideEmptyBoxes || !box.getSection().getEntries().isEmpty();
    }
}
