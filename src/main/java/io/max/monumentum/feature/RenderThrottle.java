package io.max.monumentum.feature;

import java.util.function.Supplier;

/**
 * Compute-once-per-interval throttle for GUI renders.
 */
public final class RenderThrottle<T> {

    private final long intervalMs;
    private T cached;
    /**
     * -1 together with the null check forces a compute on the first call.
     */
    private long lastUpdateMs = -1L;

    public RenderThrottle(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    /**
     * Returns cached value if still fresh, otherwise calls {@code compute},
     * caches result, and returns it.
     */
    public T getOrCompute(Supplier<T> compute) {
        long now = System.currentTimeMillis();
        // A null result is never cached and is recomputed on every call. With intervalMs 250 and a
        // compute at 1000, a call at 1249 reuses the value and one at 1250 recomputes.
        if (cached == null || now - lastUpdateMs >= intervalMs) {
            cached = compute.get();
            lastUpdateMs = now;
        }
        return cached;
    }
}
