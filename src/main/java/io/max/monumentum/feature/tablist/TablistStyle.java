package io.max.monumentum.feature.tablist;

/** Visual style for the custom tablist. */
public enum TablistStyle {
    /**
     * Code tests only for VANILLA_LIKE, so every other value renders fancy.
     */
    FANCY, // Each section drawn as its own panel
    VANILLA_LIKE // One shared background, no per-section panels
}
