/*
 * Keeps an ordered chain of component transforms and passes a component through it, each augmenter
 * receiving the previous one's output.
 */
package io.max.monumentum.service;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_2561;

public final class ChatDisplayService {

    public static final ChatDisplayService INSTANCE = new ChatDisplayService();

    private final List<Function<class_2561, class_2561>> augmenters = new ArrayList<>();

    private ChatDisplayService() {
    }

    public void onChatAugment(Function<class_2561, class_2561> augmenter) {
        augmenters.add(augmenter);
    }

    /**
     * With no augmenters registered, the input component is returned as is.
     */
    public class_2561 augment(class_2561 component) {
        class_2561 result = component;
        for (Function<class_2561, class_2561> augmenter : augmenters) {
            result = augmenter.apply(result);
        }
        return result;
    }

}
