/*
 * Only a feature gate: its enabled state comes from isEntityHideArmorFeatureEnabled through the
 * supplier given to the base class.
 */
package io.max.monumentum.feature.optimization;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.MonumentumFeature;

public final class EntityEquipmentRenderSuppressFeature extends MonumentumFeature {
    public EntityEquipmentRenderSuppressFeature() {
        super(() -> MonumentumConfig.isEntityHideArmorFeatureEnabled);
    }
}
