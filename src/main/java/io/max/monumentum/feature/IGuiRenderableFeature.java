package io.max.monumentum.feature;

import net.minecraft.class_332;

/**
 * A feature that renders HUD content onto a GUI layer.
 */
public interface IGuiRenderableFeature {

    /**
     * Render this feature's HUD content.
     */
    void renderGui(class_332 graphics, float partialTick);
}
