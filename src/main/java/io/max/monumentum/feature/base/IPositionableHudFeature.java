package io.max.monumentum.feature.base;

/**
 * Contract for any HUD overlay that can be displayed and dragged in the Editor Screen.
 */
public interface IPositionableHudFeature
{
    String getEditorLabel();

    float getAnchorX();

    float getAnchorY();

    int getXOffset();

    int getYOffset();

    void setPosition(float anchorX, float anchorY, int x, int y);

    boolean isEnabled();

    /**
     * Screen fraction plus offset, truncated by the cast. Example: width 427, anchor 0.5, offset
     * -20 gives 213 - 20 = 193.
     */
    default int getAbsoluteX(final int screenWidth)
    {
        return (int) (screenWidth * getAnchorX()) + getXOffset();
    }

    default int getAbsoluteY(final int screenHeight)
    {
        return (int) (screenHeight * getAnchorY()) + getYOffset();
    }
}
