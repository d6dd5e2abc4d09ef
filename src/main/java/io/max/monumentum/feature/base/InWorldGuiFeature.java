/*
 * Overlay feature that draws at screen points given as vectors, skipping when a point is null,
 * with the enabled state read live from a supplier.
 */
package io.max.monumentum.feature.base;

import io.max.monumentum.util.helper.SmoothedWorldProjection;

import java.util.function.BooleanSupplier;

import org.joml.Vector2f;

public abstract class InWorldGuiFeature extends GuiFeature
{
    private final BooleanSupplier  enabled;
    /**
     * One projection helper per feature instance, so features do not share smoothing state.
     */
    protected final SmoothedWorldProjection projection = new SmoothedWorldProjection(0.01f);

    protected InWorldGuiFeature(final BooleanSupplier enabled) {this.enabled = enabled;}

    @Override
    public boolean isEnabled()
    {
        return this.enabled.getAsBoolean();
    }

    protected void drawSpriteWithString(final Vector2f screenPos, final RenderableString string, final RenderableSprite sprite)
    {
        // Centres the 16×16 sprite by shifting 8 px on each axis, then horizontally centres the
        // string 10 px below the point.
        if (screenPos == null) return;

        // center the sprite on the coords instead of top-left
        getGuiGraphics().method_52706(sprite.resourceLocation(), (int) screenPos.x - 8, (int) screenPos.y - 8, 16, 16);

        // draw string right under with a small offset
        this.drawString(new RenderableString(
                string.component(),
                (int) (screenPos.x - getFont().method_27525(string.component()) / 2.0f),
                (int) (screenPos.y + 10),
                string.color()
        ));
    }

    protected void drawString(final Vector2f screenPos, final RenderableString string)
    {
        if (screenPos == null) return;

        // draw string with given color
        this.drawString(new RenderableString(
                string.component(),
                (int) (screenPos.x - getFont().method_27525(string.component()) / 2.0f),
                (int) screenPos.y,
                string.color()
        ));
    }

    protected void drawSprite(final Vector2f screenPos, final RenderableSprite sprite)
    {
        if (screenPos == null) return;

        getGuiGraphics().method_52706(sprite.resourceLocation(), (int) screenPos.x - 8, (int) screenPos.y - 8, 16, 16);
    }

    protected boolean isCrosshairAimingAtSprite(final Vector2f pos)
    {
        final float dx = pos.x - this.centerX();
        final float dy = pos.y - this.centerY();
        // Counts as aiming when the point is within 30 px of the screen centre (30² = 900),
        // compared squared to avoid a square root.
        return (dx * dx + dy * dy) <= 900.0f;
    }
}
