/*
 * Supplies the predicates for suppressing decorative rendering, with the config flag given to the
 * base class as the switch. isInApplicableShard excludes ZENITH and PLOTS, while
 * isSpecialBlockEntityShard is true only in PLOTS. Block entities pass unless they are class_2625,
 * entities pass only for three listed types, and isAdventure compares the client's game mode with
 * one class_1934 constant. None of the methods keeps state.
 */
package io.max.monumentum.feature.optimization;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.MonumentumFeature;
import io.max.monumentum.service.monumenta.shard.ShardService;
import io.max.monumentum.service.monumenta.shard.ShardType;

import net.minecraft.class_1297;
import net.minecraft.class_1531;
import net.minecraft.class_1533;
import net.minecraft.class_1934;
import net.minecraft.class_2586;
import net.minecraft.class_2625;
import net.minecraft.class_310;
import net.minecraft.class_636;
import net.minecraft.class_8113;

public final class DecorativeEntityRenderSuppressWhileAdventureFeature extends MonumentumFeature {

    public DecorativeEntityRenderSuppressWhileAdventureFeature() {
        super(() -> MonumentumConfig.isAdventureModeBlockEntityRenderSuppressEnabled);
    }

    public boolean isInApplicableShard() {
        return !ShardService.isIn(ShardType.ZENITH) && !ShardService.isIn(ShardType.PLOTS);
    }

    public boolean isSpecialBlockEntityShard() {
        return ShardService.isIn(ShardType.PLOTS);
    }

    public boolean isApplicableBlockEntity(class_2586 blockEntity) {
        return !(blockEntity instanceof class_2625);
    }

    public boolean isApplicableEntity(class_1297 entity) {
        return  entity instanceof class_1533
                || entity instanceof class_1531
                || entity instanceof class_8113.class_8123;
    }

    public boolean isAdventure() {
        class_636 gameMode = class_310.method_1551().field_1761;
        // A null field_1761 makes this return false instead of throwing.
        return gameMode != null && gameMode.method_2920() == class_1934.field_9216;
    }
}
