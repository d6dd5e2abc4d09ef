package io.max.monumentum.feature;

/**
 * FeatureDirectory builds no list of these from ALL.
 */
public interface IKeyPressableFeature {
    /**
     * Handle key press events while in menu.
     */
    boolean keyPressed(int keyCode, int scanCode, int modifiers);
}
