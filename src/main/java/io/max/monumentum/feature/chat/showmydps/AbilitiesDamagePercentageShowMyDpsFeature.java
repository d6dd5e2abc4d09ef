/*
 * Hooks into chat augmentation so that each chat component passes through augment, which returns
 * the component unchanged when shouldRun is false and otherwise hands it to a
 * DpsBreakdownTransformer.
 */
package io.max.monumentum.feature.chat.showmydps;

import io.max.monumentum.config.MonumentumConfig;
import io.max.monumentum.feature.MonumentumFeature;
import io.max.monumentum.service.ChatDisplayService;

import net.minecraft.class_2561;

public final class AbilitiesDamagePercentageShowMyDpsFeature extends MonumentumFeature {

    private final DpsBreakdownTransformer transformer = new DpsBreakdownTransformer();

    public AbilitiesDamagePercentageShowMyDpsFeature() {
        super(() -> MonumentumConfig.isChatEnhancerForShowMyDPSEnabled);
    }

    @Override
    public void initialize() {
        // Registration happens in initialize, not in the constructor, so the hook runs only after
        // initialize is called.
        ChatDisplayService.INSTANCE.onChatAugment(this::augment);
    }

    private class_2561 augment(class_2561 root) {
        if (!shouldRun()) return root;
        return transformer.transform(root);
    }
}
