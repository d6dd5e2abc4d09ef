/*
 * Overlay feature whose label is fixed and whose enabled state, anchors and offsets are all read
 * live from a HudPosition's suppliers. Editor writes go back out through the position's setter, so
 * the feature holds no copy of the position.
 */
package io.max.monumentum.feature.base;

/**
 * A GuiFeature that implements IPositionableHudFeature, backed by a HudPosition.
 */
public abstract class PositionableGuiFeature extends ConfigurableGuiFeature implements IPositionableHudFeature
{
    private final String      label;
    private final HudPosition pos;

    protected PositionableGuiFeature(final String label, final HudPosition pos)
    {
        super(pos.enabled());
        this.label = label;
        this.pos = pos;
    }

    /**
     * Reads the same supplier that was passed to the superclass, so both paths give the same
     * answer.
     */
    @Override
    public boolean isEnabled()
    {
        return this.pos.enabled().getAsBoolean();
    }

    @Override
    public String getEditorLabel()
    {
        return this.label;
    }

    @Override
    public float getAnchorX()
    {
        return this.pos.anchorX().get();
    }

    @Override
    public float getAnchorY()
    {
        return this.pos.anchorY().get();
    }

    @Override
    public int getXOffset()
    {
        return this.pos.xOffset().getAsInt();
    }

    @Override
    public int getYOffset()
    {
        return this.pos.yOffset().getAsInt();
    }

    @Override
    public void setPosition(final float ax, final float ay, final int ox, final int oy)
    {
        // Forwards the values unchanged to the setter closure; this class does no clamping or
        // snapping.
        this.pos.setter().set(ax, ay, ox, oy);
    }
}
