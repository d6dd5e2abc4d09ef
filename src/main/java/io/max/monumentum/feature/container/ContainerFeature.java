/*
 * Base for features drawn over container screens, with lazy one-time setup. tryRender checks the
 * enabled supplier on each call, runs initialize once, then runs update every time. resetFeature
 * clears the flag so the next tryRender initializes again, and it calls the onReset hook for
 * subclass cleanup. left and top give the screen origin used for placement.
 */
package io.max.monumentum.feature.container;

import io.max.monumentum.feature.base.MonumentumFeature;
import io.max.monumentum.mixin.accessor.AbstractContainerScreenAccessor;

import java.util.function.BooleanSupplier;

import net.minecraft.class_507;

public abstract class ContainerFeature extends MonumentumFeature {
    private final BooleanSupplier enabled;
    /**
     * Set after the first initialize and cleared by resetFeature.
     */
    protected boolean initialized;

    protected ContainerFeature(BooleanSupplier enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled.getAsBoolean();
    }

    public final void tryRender(AbstractContainerScreenAccessor screen) {
        if (!isEnabled()) return;
        if (!initialized) {
            initialize(screen);
            // The flag is set only after initialize returns, so if initialize throws, the next
            // call runs it again.
            initialized = true;
        }
        update(screen);
    }

    public final void resetFeature() {
        initialized = false;
        onReset();
    }

    // Shifts the left edge when the recipe book is open
    protected int left(AbstractContainerScreenAccessor screen, class_507 book) {
        int x = screen.getLeftPos();
        // A null book counts as closed.
        return book != null && book.method_2605() ? x + 77 : x;
    }

    protected int top(AbstractContainerScreenAccessor screen) {
        return screen.getTopPos();
    }

    protected void onReset() {}

    protected abstract void initialize(AbstractContainerScreenAccessor screen);

    protected abstract void update(AbstractContainerScreenAccessor screen);
}
