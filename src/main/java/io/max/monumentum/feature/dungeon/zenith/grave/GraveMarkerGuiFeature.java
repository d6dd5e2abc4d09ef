package io.max.monumentum.feature.dungeon.zenith.grave;

import io.max.monumentum.config.Config;
import io.max.monumentum.feature.base.GuiFeature;
import io.max.monumentum.feature.base.InWorldGuiFeature;
import io.max.monumentum.util.helper.ResourceLocationHelper;
import io.max.monumentum.util.provider.monumenta.shard.ShardProvider;
import io.max.monumentum.util.provider.monumenta.shard.ShardType;

import java.util.List;

/**
 * Draws a grave icon over grave armour stands while in the Zenith shard.
 *
 * <p>Armour stands whose name matches {@code "<Player>'s Grave | <seconds>s"} are looked up
 * by {@link GraveMarker#resolveVisible()}, projected onto the screen, and the grave sprite is
 * drawn at that position.
 *
 * <p>{@link #shouldRender()} gates the whole render path on the Zenith shard.
 */
public final class GraveMarkerGuiFeature extends InWorldGuiFeature {
    /**
     * Passed as a supplier, so the current config value is read each time it is asked for rather
     * than captured once.
     */
    public GraveMarkerGuiFeature() {
        super(() -> Config.isGraveMarkerEnabled);
    }

    @Override
    protected boolean shouldRender() {
        // The whole render path runs only while in the Zenith shard.
        return ShardProvider.isInShard(ShardType.ZENITH);
    }

    @Override
    protected void render() {
        List<GraveMarker> graves = GraveMarker.resolveVisible();
        if (graves.isEmpty()) return;

        for (GraveMarker grave : graves) {
            // The int casts truncate the projected position, e.g. x = 120.7 draws at 120.
            drawSprite(grave.screenPos(), new GuiFeature.RenderableSprite(
                    ResourceLocationHelper.sprite("grave"), (int) grave.screenPos().x, (int) grave.screenPos().y));
        }
    }
}
