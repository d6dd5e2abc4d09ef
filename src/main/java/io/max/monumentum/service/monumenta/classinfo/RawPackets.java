package io.max.monumentum.service.monumenta.classinfo;

import org.jetbrains.annotations.Nullable;

/**
 * Namespace for the raw Gson DTO classes used to deserialize Monumenta's custom JSON packets.
 *
 * <p>{@link AbilityService} deserializes these and uses
 * {@link RawPackets.ClassUpdatePacket.AbilityInfo} as a standalone type for iteration over the
 * ability array. All three DTOs expose mutable package-private fields filled by Gson's
 * reflection-based deserialization.
 */
final class RawPackets {
    /**
     * This private constructor keeps the namespace class from being instantiated.
     */
    private RawPackets() {}

    /**
     * DTO for the {@code ClassUpdatePacket} type, which carries the full ability list in
     * {@link #abilities}.
     */
    static final class ClassUpdatePacket {
        /** Raw Monumenta packet type identifier; always {@code "ClassUpdatePacket"}. */
        String _type;
        /** Full ability slot list as reported by the server; may be {@code null} if absent. */
        AbilityInfo[] abilities;

        /**
         * Mirrors {@link io.max.monumentum.service.monumenta.classinfo.AbilityInfo} but as a plain
         * DTO with mutable fields for Gson.
         */
        static final class AbilityInfo {
            /**
             * GSON is built with default settings, so these field names must match the JSON keys
             * exactly. A missing key leaves a String null and an int 0.
             */
            String name;
            String className;
            int remainingCooldown;
            int initialCooldown;
            /**
             * This key is named remainingCharges, while the record component it feeds is named
             * charges.
             */
            int remainingCharges;
            int maxCharges;
            /**
             * This is null when the key is absent.
             */
            @Nullable String mode;
        }
    }

    /**
     * DTO for the {@code AbilityUpdatePacket} type, which updates a single ability's mutable
     * state (cooldown, charges, or mode string).
     *
     * <p>The DTO omits className, initialCooldown and maxCharges; those are preserved from the
     * existing {@link AbilityInfo} stored in {@link AbilityService}.
     */
    static final class AbilityUpdatePacket {
        /** Raw Monumenta packet type identifier; always {@code "AbilityUpdatePacket"}. */
        String _type;
        /** In-game display name of the ability to update; used as the lookup key. */
        String name;
        /**
         * A missing key yields 0 for both ints, and those zeros are then written into the matched
         * ability.
         */
        int remainingCooldown;
        int remainingCharges;
        @Nullable
        String mode;
    }

    /**
     * DTO for the {@code PlayerStatusPacket} type, which carries player-state values that are
     * not ability-specific (the Silence duration).
     */
    static final class PlayerStatusPacket {
        /** Raw Monumenta packet type identifier; always {@code "PlayerStatusPacket"}. */
        String _type;
        /**
         * A missing key yields 0, which clears the silence state.
         */
        int silenceDuration;
    }
}
