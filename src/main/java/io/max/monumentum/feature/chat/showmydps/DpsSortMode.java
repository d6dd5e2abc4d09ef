/*
 * Sort orders for ability lines in the damage breakdown hover, each with a display name; UNSORTED
 * leaves lines in message order.
 */
package io.max.monumentum.feature.chat.showmydps;

public enum DpsSortMode {
    UNSORTED("Unsorted"),
    HIGHEST_FIRST("Highest First"),
    LOWEST_FIRST("Lowest First");

    private final String displayName;

    DpsSortMode(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
