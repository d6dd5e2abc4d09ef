/*
 * Lists the other players in the client level whose method_5739 value against the local player is
 * at most 32. It drops the local player by reference and any player whose method_7325() is true,
 * and returns an unmodifiable list from Stream.toList.
 */
package io.max.monumentum.feature.vitals.players;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_638;
import net.minecraft.class_742;

public final class NearbyPlayerQuery {

    private static final float RANGE = 32f;

    private NearbyPlayerQuery() {
    }

    public static List<class_742> resolve(final class_1657 local, final class_638 level) {
        return level.method_18456().stream()
                .filter(p -> p != local)
                .filter(p -> !p.method_7325())
                .filter(p -> p.method_5739(local) <= RANGE)
                .toList();
    }

}
