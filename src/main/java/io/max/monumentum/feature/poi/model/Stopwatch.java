package io.max.monumentum.feature.poi.model;

/**
 * Tracks the elapsed time for a single PoI stopwatch session.
 * Three states: idle, pending (armed, waiting to be started), and running.
 */
public final class Stopwatch {

    private enum State {IDLE, PENDING, RUNNING}

    private State state = State.IDLE;
    /**
     * Only start and startFromPending set this. arm, stop and cancelPending leave it as it is.
     */
    private long startTime = 0;

    private final String unknownPoiName = "Unknown PoI";
    /**
     * Starts as the placeholder. start and arm replace it, and nothing restores the placeholder
     * afterwards.
     */
    private String poiName = unknownPoiName;

    /**
     * Starts the stopwatch immediately.
     */
    public void start(final String poiName) {
        this.state = State.RUNNING;
        this.startTime = System.currentTimeMillis();
        this.poiName = poiName;
    }

    /**
     * Arms the stopwatch, starting it is deferred until startFromPending is called.
     */
    public void arm(final String poiName) {
        // startTime is left untouched here. Timing begins only when startFromPending is called.
        this.state = State.PENDING;
        this.poiName = poiName;
    }

    /**
     * Transitions from pending to running.
     */
    public void startFromPending() {
        // The current state is not checked, and poiName stays as set by the last start or arm.
        this.state = State.RUNNING;
        this.startTime = System.currentTimeMillis();
    }

    public void stop() {
        this.state = State.IDLE;
    }

    /**
     * Stops the timer and returns the elapsed time formatted as 00:00.000 (minutes : seconds . milliseconds).
     */
    public String stopAndGetElapsed() {
        // Elapsed time is read before the state changes. startTime and poiName are kept.
        final String elapsed = getElapsedFormatted();
        this.state = State.IDLE;
        return elapsed;
    }

    public void cancelPending() {
        this.state = State.IDLE;
    }

    public boolean isRunning() {
        return state == State.RUNNING;
    }

    public boolean isPending() {
        return state == State.PENDING;
    }

    public boolean isIdle() {
        return state == State.IDLE;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getElapsedFormatted() {
        return formatElapsed(System.currentTimeMillis() - startTime);
    }

    /**
     * Example: 83456 ms gives totalSeconds 83, minutes 1, seconds 23, ms 456, so "01:23.456".
     * Minutes have no cap, so 100 minutes or more widens the field.
     */
    private static String formatElapsed(final long millis) {
        final long totalSeconds = millis / 1000;
        final long minutes = totalSeconds / 60;
        final long seconds = totalSeconds % 60;
        final long ms = millis % 1000;
        return String.format("%02d:%02d.%03d", minutes, seconds, ms);
    }

}
