package io.max.monumentum.feature;

/**
 * A HUD feature whose position can be dragged in the editor screen.
 */
public interface IPositionableHudFeature {

    /**
     * Human-readable name shown in the HUD editor overlay.
     */
    String getEditorLabel();

    /**
     * Current X anchor fraction (0.0 = left edge, 1.0 = right edge).
     */
    float getAnchorX();

    /**
     * Current Y anchor fraction (0.0 = top edge, 1.0 = bottom edge).
     */
    float getAnchorY();

    /**
     * Current X pixel offset applied after anchor.
     */
    int getXOffset();

    /**
     * Current Y pixel offset applied after anchor.
     */
    int getYOffset();

    /**
     * Set new anchor + offset.
     */
    void setPosition(float anchorX, float anchorY, int xOffset, int yOffset);

    /**
     * Whether this feature is currently enabled.
     */
    boolean isEnabled();

    /**
     * Compute the absolute X pixel position for the given screen width.
     */
    default int getAbsoluteX(int screenWidth) {
        // The anchor product is truncated toward zero before the offset is added. Width 427,
        // anchor 0.5, offset -10 gives 213 - 10 = 203.
        return (int) (screenWidth * getAnchorX()) + getXOffset();
    }

    /**
     * Compute the absolute Y pixel position for the given screen height.
     */
    default int getAbsoluteY(int screenHeight) {
        // Same rule as X: height 240, anchor 1.0, offset -20 gives 240 - 20 = 220.
        return (int) (screenHeight * getAnchorY()) + getYOffset();
    }
}
