/*
 * Why a stopwatch stopped; each value picks a different stop message.
 */
package io.max.monumentum.feature.poi;

public enum StopwatchStopReason {
    CHEST_OPENED,
    WORLD_CHANGED,
    MANUAL_CLICK
}
