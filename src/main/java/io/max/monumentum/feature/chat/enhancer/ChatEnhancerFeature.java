/*
 * Puts chat component rewriting behind Config.isChatEnhancerEnabled, which is read on every call.
 * It delegates to a single transformer instance and returns the input untouched when disabled.
 */
package io.max.monumentum.feature.chat.enhancer;

import io.max.monumentum.config.Config;
import io.max.monumentum.feature.base.ConfigurableFeature;

import net.minecraft.class_2561;

public final class ChatEnhancerFeature extends ConfigurableFeature {
    private final ChatComponentTransformer transformer = new ChatComponentTransformer();

    public ChatEnhancerFeature() {
        super(() -> Config.isChatEnhancerEnabled);
    }

    public class_2561 augment(class_2561 root) {
        if (!isEnabled()) return root;
        return transformer.transform(root);
    }
}
