/*
 * Common feature contract: report whether the feature is currently enabled.
 */
package io.max.monumentum.feature.base;

public interface IMonumentumFeature
{
    boolean isEnabled();
}
