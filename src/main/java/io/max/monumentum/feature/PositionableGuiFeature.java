package io.max.monumentum.feature;

/**
 * Base class for {@link GuiFeature}s whose position is configurable via the HUD editor.
 *
 * <p>Implements {@link IPositionableHudFeature} by delegating {@code isEnabled},
 * {@code setPosition} and the anchor/offset getters to a {@link HudPosition} bundle
 * provided by the subclass at construction time.</p>
 *
 * <p>Subclasses must implement {@code render(class_332, int, int)} (the GuiFeature contract).</p>
 */
public abstract class PositionableGuiFeature extends GuiFeature implements IPositionableHudFeature {

    private final String label;
    private final HudPosition pos;

    protected PositionableGuiFeature(String label, HudPosition pos) {
        // The same supplier goes to the base class, so both isEnabled paths give the same answer.
        super(pos.enabled());

        this.label = label;
        this.pos = pos;
    }

    @Override
    public boolean isEnabled() {
        // Read on every call, so editor or config changes apply right away.
        return pos.enabled().getAsBoolean();
    }

    @Override
    public String getEditorLabel() {
        return label;
    }

    @Override
    public float getAnchorX() {
        // Unboxes a Float, so a supplier returning null throws NullPointerException here.
        return pos.anchorX().get();
    }

    @Override
    public float getAnchorY() {
        return pos.anchorY().get();
    }

    @Override
    public int getXOffset() {
        return pos.xOffset().getAsInt();
    }

    @Override
    public int getYOffset() {
        return pos.yOffset().getAsInt();
    }

    @Override
    public void setPosition(float ax, float ay, int ox, int oy) {
        // Writes go only through the bundle's setter. The getters above reflect them only through
        // their suppliers.
        pos.updatePosition(ax, ay, ox, oy);
    }
}
