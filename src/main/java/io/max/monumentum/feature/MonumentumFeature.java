/*
 * Root of every feature: it stores an enabled supplier, defines an in-game run gate, and offers
 * shortcuts to the client, level, player and hit result. shouldRun() combines enabled state with
 * session state. execute(boolean) wraps the overridable execute() behind that gate.
 */
package io.max.monumentum.feature;

import io.max.monumentum.service.SessionService;

import java.util.function.BooleanSupplier;

import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.jetbrains.annotations.NotNull;

/**
 * Base class for all Monumentum features.
 */
public abstract class MonumentumFeature implements IMonumentumFeature {

    /**
     * Evaluated on every isEnabled() call, so config changes take effect without rebuilding the
     * feature.
     */
    @NotNull
    private final BooleanSupplier enabled;

    protected MonumentumFeature(@NotNull BooleanSupplier enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled.getAsBoolean();
    }

    /**
     * Called once for one-time setup.
     */
    public void initialize() {
    }

    /**
     * Returns true if this feature is enabled and can run.
     */
    public final boolean shouldRun() {
        // isEnabled() is overridable, so a subclass's own enabled source is used here too.
        return isEnabled() && SessionService.isInGame();
    }

    /**
     * Use {@link #execute()} rather than overriding this.
     */
    public final boolean execute(boolean forcefully) {
        // forcefully skips the gate, but the no-argument execute() still decides the result.
        // Without an override, this always returns false.
        return (forcefully || shouldRun()) && execute();
    }

    public boolean execute() {
        return false;
    }

    @NotNull
    protected final class_310 mc() {
        return class_310.method_1551();
    }

    @NotNull
    protected final class_638 clientLevel() {
        return SessionService.getLevelOrThrow();
    }

    @NotNull
    protected final class_746 localPlayer() throws IllegalStateException {
        // Throws IllegalStateException when there is no local player, so call it only when
        // shouldRun() is true or inside a catch.
        return SessionService.getLocalPlayerOrThrow();
    }

    @NotNull
    protected final class_239 hitResult() {
        return mc().field_1765;
    }

    @NotNull
    protected final String localPlayerName() {
        return mc().method_53462().getName();
    }
}
