/*
 * Draws sprites and text at screen positions projected from world points. Subclasses compute a
 * Vector2f, usually through the shared projection helper, and pass it in. A null position makes
 * every draw method a no-op. Sprites are centered on the point, and text is centered horizontally
 * on it.
 */
package io.max.monumentum.feature;

import io.max.monumentum.util.helper.SmoothingWorldProjectionHelper;

import java.util.function.BooleanSupplier;

import net.minecraft.class_332;

import org.joml.Vector2f;

public abstract class InWorldGuiFeature extends GuiFeature {

    /**
     * Shared by subclasses. The constructor argument is passed to SmoothingWorldProjectionHelper
     * as is.
     */
    protected final SmoothingWorldProjectionHelper projection = new SmoothingWorldProjectionHelper(0.01f);

    /**
     * Sprites are drawn as 16 by 16 squares, and HALF_SPRITE (8) centers them on the point.
     */
    private static final int SPRITE_SIZE = 16;
    private static final int HALF_SPRITE = SPRITE_SIZE / 2;

    protected InWorldGuiFeature(BooleanSupplier enabled) {
        super(enabled);
    }

    protected void drawSpriteWithString(class_332 graphics, Vector2f pos, RenderableString string, RenderableSprite sprite) {
        if (pos == null) {
            return;
        }
        renderSprite(graphics, pos, sprite);

        // Subtracting half the text width centers the label. At pos (100, 50) with text 30 px
        // wide, x = 85.
        int x = (int) (pos.x - getFont().method_27525(string.component()) / 2f);
        // Starts the text 2 px below the sprite's bottom edge: with pos.y = 50, y = 50 + 10 = 60.
        int y = (int) (pos.y + (HALF_SPRITE + 2));
        drawString(graphics, new RenderableString(string.component(), x, y, string.color()));
    }

    protected void drawString(class_332 graphics, Vector2f pos, RenderableString string) {
        if (pos == null) {
            return;
        }

        int x = (int) (pos.x - getFont().method_27525(string.component()) / 2f);
        // Unlike drawSpriteWithString, the text's top edge sits at the point itself, with no
        // vertical offset.
        int y = (int) pos.y;
        drawString(graphics, new RenderableString(string.component(), x, y, string.color()));
    }

    protected void drawSprite(class_332 graphics, Vector2f pos, RenderableSprite sprite) {
        if (pos == null) {
            return;
        }

        renderSprite(graphics, pos, sprite);
    }

    private void renderSprite(class_332 graphics, Vector2f pos, RenderableSprite sprite) {
        // Coordinates are truncated to int before the 8 px offset, so pos (100.7, 50.2) gives a
        // sprite top-left at (92, 42).
        graphics.method_52706(sprite.resourceLocation(), (int) pos.x - HALF_SPRITE, (int) pos.y - HALF_SPRITE, SPRITE_SIZE, SPRITE_SIZE);
    }
}
