/*
 * Overlay feature whose enabled state is a live query: isEnabled calls the supplier given at
 * construction every time it is asked.
 */
package io.max.monumentum.feature.base;

import java.util.function.BooleanSupplier;

public abstract class ConfigurableGuiFeature extends GuiFeature
{
    private final BooleanSupplier enabled;

    protected ConfigurableGuiFeature(final BooleanSupplier enabled) {this.enabled = enabled;}

    @Override
    public boolean isEnabled()
    {
        return this.enabled.getAsBoolean();
    }
}
