/*
 * Holds a multiload level and the ammo count read from action-bar text. Capacity is the level plus
 * one, and the state is active only while the level is above zero.
 */
package io.max.monumentum.feature.helper.enchantment.multiload.model;

import io.max.monumentum.Monumentum;

public final class MultiloadState {
    private int currentAmmo = 0;
    private int multiLoadLevel = 0;

    public void updateLevel(int newLevel) {
        this.multiLoadLevel = newLevel;
    }

    public void parseActionBar(String actionBar) {
        // Any text without this prefix returns early and keeps the last ammo count.
        if (!actionBar.startsWith("Ammo: ")) return;

        // Extract the current ammo (e.g. the "3" in "Ammo: 3/8")
        String[] parts = actionBar.substring(6).split("/");
        // "Ammo: 3/8" splits into "3" and "8" and gives 3; text with no slash, or with more than
        // one, resets ammo to 0.
        if (parts.length != 2) {
            this.currentAmmo = 0;
        } else {
            try {
                this.currentAmmo = Integer.parseInt(parts[0].trim());
            } catch (NumberFormatException e) {
                Monumentum.error("Failed to parse ammo count", e.getMessage());
                this.currentAmmo = 0;
            }
        }
    }

    public int getCurrentAmmo() {
        return currentAmmo;
    }

    int getMultiLoadLevel() {
        return multiLoadLevel;
    }

    /**
     * Level 0 gives capacity 1 and level 3 gives 4.
     */
    public int getCapacity() {
        return multiLoadLevel + 1;
    }

    public boolean isActive() {
        return multiLoadLevel > 0;
    }
}
