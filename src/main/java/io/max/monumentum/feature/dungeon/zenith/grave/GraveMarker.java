package io.max.monumentum.feature.dungeon.zenith.grave;

import io.max.monumentum.util.helper.BlockPosHelper;
import io.max.monumentum.util.helper.InWorldViaMatrixToScreenHelper;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1531;

import org.joml.Vector2f;

/**
 * A single computed grave marker: the source entity and its current screen position.
 *
 * <p>{@link #resolveVisible()} performs the whole search/filter/project pipeline and returns
 * only the graves that are inside the search radius and project onto the screen,
 * which is what {@link GraveMarkerGuiFeature} renders.
 */
record GraveMarker(class_1531 entity, Vector2f screenPos) {

    /// Graves are named "<Player>'s Grave | <countdown>s", e.g. "Alex's Grave | 57s".
    private static final String GRAVE_NAME_PATTERN = "^(.+?)'s Grave \\| (\\d+)s$";

    /// Search radius, in blocks.
    private static final int SEARCH_RADIUS = 32;

    /**
     * Armour stands are looked up by the name pattern within SEARCH_RADIUS blocks. Any that do not
     * project onto the screen are dropped, so the list may be empty.
     */
    static List<GraveMarker> resolveVisible() {
        return BlockPosHelper.getAllArmorStandEntities(SEARCH_RADIUS, GRAVE_NAME_PATTERN).stream()
                .map(GraveMarker::project)
                .flatMap(Optional::stream)
                .toList();
    }

    /// Projects an entity to screen space, or empty if it cannot be projected.
    static Optional<GraveMarker> project(class_1531 entity) {
        // The entity position is the feet point; nudge up so the icon sits over the marker.
        Vector2f screenPos = InWorldViaMatrixToScreenHelper.worldToScreen(entity.method_19538()
                .method_1031(0.0, entity.method_17682() - 0.4, 0.0));
        // A null position means the point could not be placed on screen. Mapping it to empty lets
        // resolveVisible drop it with flatMap.
        return screenPos != null ? Optional.of(new GraveMarker(entity, screenPos)) : Optional.empty();
    }
}
