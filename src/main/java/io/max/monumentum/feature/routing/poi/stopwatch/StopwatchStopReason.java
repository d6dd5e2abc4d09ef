package io.max.monumentum.feature.routing.poi.stopwatch;

/** Why the POI stopwatch was stopped; determines the chat message template and sound. */
public enum StopwatchStopReason {
    /** Player opened a chest on a POI — treated as a successful run (positive sound). */
    CHEST_OPENED,
    /** Shard changed while the timer was running — treated as a failed run (negative sound). */
    WORLD_CHANGED,
    /** Player pressed the toggle keybind while the timer was running — aborted run (negative sound). */
    MANUAL_CLICK
}
