/*
 * Lists the ability-circle display modes, each with a label for settings, plus predicates grouping
 * them as cooldown-only, available-only and static layout, where hidden abilities keep a blank
 * slot.
 */
package io.max.monumentum.feature.helper.clas;

public enum AbilityRenderMode {
    ALL_ABILITIES("All"),
    /**
     * Like ALL_ABILITIES, it takes the show-everything branch in the circle feature's mode switch.
     */
    ALL_ABILITIES_HIDE_COOLDOWN_ICONS("All (No Label if CD)"),
    ONLY_COOLDOWNS_DYNAMIC("On СD (Dynamic)"),
    ONLY_COOLDOWNS_STATIC("On CD (Static)"),
    ONLY_AVAILABLE_DYNAMIC("Available (Dynamic)"),
    ONLY_AVAILABLE_STATIC("Available (Static)");

    private final String displayName;

    AbilityRenderMode(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isOnlyCooldowns() {
        return this == ONLY_COOLDOWNS_DYNAMIC || this == ONLY_COOLDOWNS_STATIC;
    }

    public boolean isOnlyAvailable() {
        return this == ONLY_AVAILABLE_DYNAMIC || this == ONLY_AVAILABLE_STATIC;
    }

    public boolean isStaticLayout() {
        return this == ONLY_COOLDOWNS_STATIC || this == ONLY_AVAILABLE_STATIC;
    }
}
