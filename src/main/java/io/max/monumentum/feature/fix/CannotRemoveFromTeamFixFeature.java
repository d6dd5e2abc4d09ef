/*
 * Declares a feature whose whole content is an enable condition, supplied as a lambda over the
 * cannot-remove-from-team fix config flag.
 */
package io.max.monumentum.feature.fix;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.MonumentumFeature;

public final class CannotRemoveFromTeamFixFeature extends MonumentumFeature {
    public CannotRemoveFromTeamFixFeature() {
        super(() -> MonumentumConfig.isCannotRemoveFromTeamFixEnabled);
    }
}
