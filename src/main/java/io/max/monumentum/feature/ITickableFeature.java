package io.max.monumentum.feature;

/**
 * A feature that needs {@code tick()} once per client tick.
 */
public interface ITickableFeature {
    /**
     * Called once per client tick.
     */
    void tick();
}
