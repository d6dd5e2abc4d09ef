package io.max.monumentum.util.helper;

import io.max.monumentum.config.Config;

import net.minecraft.class_2561;

/**
 * Helper class to handle % in bossbar name display for consistence and also allows % color customization
 */
public final class BossbarFormatterHelper {

    private BossbarFormatterHelper() {}

    public static class_2561 format(class_2561 originalName, float progress) {
        // Progress is expected in 0..1; 0.456 becomes " (46%)". The colour is set on the
        // percentage part only, so the name keeps its own.
        return class_2561.method_43473()
                .method_10852(originalName)
                .method_10852(class_2561.method_43470(" (" + Math.round(progress * 100f) + "%)")
                        .method_54663(Config.percentageInBossbarsColor.getRGB())); // % color
    }


}
