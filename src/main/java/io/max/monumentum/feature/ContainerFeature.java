package io.max.monumentum.feature;

import io.max.monumentum.mixin.accessor.AbstractContainerScreenAccessor;

import java.util.function.BooleanSupplier;

import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * Base class for container/screen features.
 */
public abstract class ContainerFeature extends MonumentumFeature {

    /**
     * The enablement supplier is passed through unchanged. It is read on every isEnabled() call,
     * so toggling it takes effect without rebuilding the feature.
     */
    protected ContainerFeature(BooleanSupplier enabled) {
        super(enabled);
    }

    /**
     * Returns {@code true} if this feature should
     * be active for the given screen.
     */
    public abstract boolean appliesTo(class_465<?> screen);

    /**
     * Called when the applicable screen is initialized.
     */
    public abstract void initialize(class_465<?> screen);

    /**
     * Called when the screen or inventory is updated.
     */
    protected void update(class_465<?> screen) {
        // Does nothing by default
    }

    /**
     * Render extra elements alongside the container GUI.
     * Default: no-op.
     */
    public void update(class_332 graphics, class_465<?> screen) {
        // does nothing by default
    }

    /**
     * Resets this feature's state.
     */
    public abstract void onReset();

    /**
     * Returns the screen's stored value as is, with no scaling, so subclasses offset their own
     * elements from it.
     */
    protected final int left(class_465<?> screen) {
        return ((AbstractContainerScreenAccessor) screen).getLeftPos();
    }

    /**
     * Returns the screen's stored value as is, paired with left() for the other axis.
     */
    protected final int top(class_465<?> screen) {
        return ((AbstractContainerScreenAccessor) screen).getTopPos();
    }
}
