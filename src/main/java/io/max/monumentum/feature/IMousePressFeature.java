package io.max.monumentum.feature;

/**
 * FeatureDirectory collects implementers from ALL into MOUSE_PRESS_FEATURES, in list order.
 */
public interface IMousePressFeature {

    /**
     * Handle mouse press events while in menu.
     */
    boolean onMousePress(int button, int modifiers);
}
