/*
 * Makes a feature's enabled state a live query: isEnabled calls the supplier given at construction
 * every time it is asked.
 */
package io.max.monumentum.feature.base;

import java.util.function.BooleanSupplier;

public abstract class ConfigurableFeature extends MonumentumFeature
{
    private final BooleanSupplier enabled;

    protected ConfigurableFeature(final BooleanSupplier enabled) {this.enabled = enabled;}

    @Override
    public boolean isEnabled()
    {
        return this.enabled.getAsBoolean();
    }
}
