/*
 * Common base that reaches the client through MinecraftUtil.mc(), with accessors for the local
 * player and level.
 */
package io.max.monumentum.feature.base;

import io.max.monumentum.util.MinecraftUtil;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

public abstract class MonumentumFeature implements IMonumentumFeature
{
    /**
     * Initialization hook; does nothing by default.
     */
    public void initialize() {}

    protected class_310 mc()
    {
        return MinecraftUtil.mc();
    }

    protected class_746 localPlayer()
    {
        return this.mc().field_1724;
    }

    protected class_2561 localPlayerName()
    {
        // Dereferences localPlayer() without a check, so it needs a player to be present.
        return this.localPlayer().method_5477();
    }

    protected class_638 clientLevel()
    {
        return this.mc().field_1687;
    }
}
