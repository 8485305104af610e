/*
 * Holds a named event's arguments together with a wall-clock start time and monotonic start and
 * stop readings from System.nanoTime.
 */
package common.android.log;

public class LogEvent {
    public final long startTimeMillis;
    public final long startNanos;
    public long stopNanos;

    public String name;

    public Object[] args;

    public LogEvent(String name, long startTimeMillis, long startNanos, long stopNanos, Object... args) {
        this.name = name;
        this.startTimeMillis = startTimeMillis;
        this.startNanos = startNanos;
        this.stopNanos = stopNanos;
        this.args = args;
    }

    public LogEvent(String name, Object... args) {
        // stopNanos stays 0 until stop() runs, so stopNanos minus startNanos is a duration only
        // after that call.
        this(name, System.currentTimeMillis(), System.nanoTime(), 0, args);
    }

    /** Records the stop time of this event. */
    public void stop() {
        stopNanos = System.nanoTime();
    }
}
