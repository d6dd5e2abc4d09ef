/*
 * Single contract: report whether the feature is currently enabled.
 */
package io.max.monumentum.feature;

public interface IMonumentumFeature {
    boolean isEnabled();
}
