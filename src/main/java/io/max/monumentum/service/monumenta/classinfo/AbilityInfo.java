package io.max.monumentum.service.monumenta.classinfo;

import org.jetbrains.annotations.Nullable;

/**
 * Immutable snapshot of a single ability slot as exposed by the Monumenta server.
 *
 * <p>Instances are produced either from a local Njol reflection read or from the server's
 * JSON packets.
 *
 * @param name              the in-game display name of the ability
 * @param className         the player class this ability belongs to (e.g. {@code "Alchemist"})
 * @param remainingCooldown ticks until the ability is usable again; zero or negative means ready
 * @param initialCooldown   the base cooldown duration in ticks; zero means the ability is passive
 * @param charges           the number of charges currently available
 * @param maxCharges        the maximum number of charges; greater than one means the ability has charges
 * @param mode              the ability's current mode; may be {@code null}
 */
public record AbilityInfo(String name, String className, int remainingCooldown, int initialCooldown, int charges, int maxCharges,
                          @Nullable String mode) {
    /**
     * Returns whether this ability is currently on cooldown.
     *
     * @return {@code true} if {@link #remainingCooldown} is greater than zero
     */
    public boolean isOnCooldown() {
        // Any value of 0 or below counts as off cooldown, so a negative remainingCooldown is ready
        // too.
        return remainingCooldown > 0;
    }

    /**
     * Returns whether this ability can hold more than one charge.
     *
     * @return {@code true} if {@link #maxCharges} is greater than one
     */
    public boolean hasCharges() {
        // With maxCharges of 0 or 1, the charges value is ignored by isReady.
        return maxCharges > 1;
    }

    /**
     * Returns whether this ability is passive.
     *
     * @return {@code true} if {@link #initialCooldown} is zero
     */
    public boolean isPassive() {
        // Only exactly zero counts as passive; a negative initialCooldown does not.
        return initialCooldown == 0;
    }

    /**
     * Returns whether this ability is ready to use right now.
     *
     * <p>Ready means the ability is not on cooldown and, if it uses charges, it has at least one
     * charge available.
     *
     * @return {@code true} if the ability can be activated immediately
     */
    public boolean isReady() {
        // For example, remainingCooldown 0, maxCharges 3 and charges 0 is not ready, while
        // maxCharges 1 and charges 0 is ready.
        return !isOnCooldown() && (!hasCharges() || charges > 0);
    }

    @Nullable
    public String mode() {
        return mode;
    }
}
