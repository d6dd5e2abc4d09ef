package io.max.monumentum.feature.routing.poi.stopwatch;

/**
 * A simple stopwatch that tracks elapsed time between start and stop.
 *
 * <p>The elapsed time is formatted as {@code MM:SS:mmm}.</p>
 */
public final class Stopwatch {

    private enum State { IDLE, RUNNING }

    private State  state     = State.IDLE;
    private long   startTime = 0;
    /**
     * Returned by getPoiName until start is first called.
     */
    private String poiName   = "Unknown PoI";

    public void start(String poiName) {
        this.state     = State.RUNNING;
        this.startTime = System.currentTimeMillis();
        this.poiName   = poiName;
    }

    /**
     * Stops the stopwatch and returns the formatted elapsed time.
     * After this call, {@link #isRunning()} returns {@code false}.
     *
     * @return the elapsed time formatted as {@code MM:SS:mmm}
     */
    public String stopAndGetElapsed() {
        // Formatted before the state change, because the formatter throws once idle.
        String elapsed = getElapsedFormatted();
        state = State.IDLE;
        return elapsed;
    }

    public boolean isRunning() {
        return state == State.RUNNING;
    }

    public String getPoiName() {
        return poiName;
    }

    /**
     * @throws IllegalStateException if the stopwatch is not currently running
     */
    public String getElapsedFormatted() {
        if (state != State.RUNNING) {
            throw new IllegalStateException("getElapsedFormatted() called while not running (state=" + state + ")");
        }

        // Uses wall-clock time, so a system clock change while running skews the result.
        return formatElapsed(System.currentTimeMillis() - startTime);
    }

    private static String formatElapsed(long millis) {
        long totalSeconds  = millis / 1000L;
        long minutes       = totalSeconds / 60;
        long seconds       = totalSeconds % 60;
        long milliseconds  = millis % 1000;
        // Minutes are not wrapped into hours: 125432 ms → "02:05:432", 3725000 ms → "62:05:000".
        return String.format("%02d:%02d:%03d", minutes, seconds, milliseconds);
    }
}
