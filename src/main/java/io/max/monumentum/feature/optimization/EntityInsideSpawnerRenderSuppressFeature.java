/*
 * Only a feature gate: the lambda given to the base class reads the static config flag each time
 * it is called, not once at construction.
 */
package io.max.monumentum.feature.optimization;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.MonumentumFeature;

/**
 * Skips rendering the entity shown inside spawner blocks.
 */
public final class EntityInsideSpawnerRenderSuppressFeature extends MonumentumFeature {

    public EntityInsideSpawnerRenderSuppressFeature() {
        super(() -> MonumentumConfig.isEntityInsideSpawnerRenderSuppressFeatureEnabled);
    }
}
