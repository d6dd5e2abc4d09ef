/*
 * Highlights the blocks around the block the player aims at while holding an item with the
 * Excavator enchantment. A held-item listener keeps mHasExcavator current. shouldRender checks
 * that flag and the aim, then stores the block hit in cachedHit. renderHighlights draws around
 * that stored hit, so it relies on shouldRender running first and returning true.
 */
package io.max.monumentum.feature.helper.enchantment.excavator;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.WorldBlockHighlightFeature;
import io.max.monumentum.service.HeldItemService;
import io.max.monumentum.util.helper.BlockPosHelper;
import io.max.monumentum.util.helper.LoreEnchantmentsHelper;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3965;

public final class ExcavatorHelperHighlightFeature extends WorldBlockHighlightFeature {
    private boolean mHasExcavator = false;

    private class_3965 cachedHit;

    public ExcavatorHelperHighlightFeature() {
        super(() -> MonumentumConfig.isExcavatorHelperEnabled);

        HeldItemService.ON_CHANGED.register(item ->
            // Cache whether the held item has Excavator so it isn't read every frame
            mHasExcavator = LoreEnchantmentsHelper.getEnchantmentLevel(item, "Excavator") > 0);
    }

    @Override
    protected boolean shouldRender() {
        // Nothing renders while the held item lacks Excavator or localPlayer().method_18276() is
        // true.
        if (mHasExcavator && !localPlayer().method_18276()) {
            if (hitResult() instanceof class_3965 blockHitResult && isAimedAtSolidBlock(blockHitResult)) {
                cachedHit = blockHitResult;
                // A solid aimed block still renders nothing when it is the block
                // class_2246.field_10260.
                return !isAimAt(blockHitResult, class_2246.field_10260);
            }
            return false;
        }
        return false;
    }

    @Override
    protected void renderHighlights(Highlighter hl) {
        for (class_2338 pos : BlockPosHelper.getSurroundingBlocks(cachedHit.method_17777(), cachedHit.method_17780())) {
            hl.highlight(pos, MonumentumConfig.excavatorHelperHighlightColor);
        }
    }

}
