/*
 * Gates every overlay behind a toggle: appliesTo is true only when the enabled condition holds and
 * then the subclass's stack check passes.
 */
package io.max.monumentum.feature.item.overlay.api;

import java.util.function.BooleanSupplier;

import net.minecraft.class_1799;

public abstract class AbstractItemOverlay implements ItemOverlay {

    private final BooleanSupplier enabledWhen;

    protected AbstractItemOverlay(BooleanSupplier enabledWhen) {
        this.enabledWhen = enabledWhen;
    }

    /**
     * With no condition given, the overlay is always enabled.
     */
    protected AbstractItemOverlay() {
        this(() -> true);
    }

    @Override
    public final boolean appliesTo(class_1799 stack) {
        return this.enabledWhen.getAsBoolean() && appliesToStack(stack);
    }

    protected abstract boolean appliesToStack(class_1799 stack);
}
