package common.android.bluetooth;

import com.google.common.base.Preconditions;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class Timeout {
    final IOException timeoutException;

    /**
     * One static Timer thread runs the tasks of every Timeout instance.
     */
    private static Timer timer = new Timer();
    /**
     * Volatile because TimeoutTask clears it from the timer thread.
     */
    volatile TimerTask timerTask;

    public Timeout(String name) {
        // Built once here so the same message is logged for every expiry.
        timeoutException = new IOException("Timeout: " + name);
    }

    public Timeout(String name, android.rfcomm.RfcommConnection connection, long timeoutMillis) {
        this(name);
        start(connection, timeoutMillis);
    }

    /**
     * Starts the timer.
     *
     * @param connection will be closed if the timer isn't cancelled before the given timeout expires.
     *                   Must not be null.
     */
    public void start(android.rfcomm.RfcommConnection connection, long timeoutMillis) {
        Preconditions.checkNotNull(connection);
        // At most one pending task per Timeout; restarting replaces the earlier one.
        cancel();
        timerTask = new TimeoutTask(this, connection);
        timer.schedule(timerTask, timeoutMillis);
    }

    public void cancel() {
        // Read once: TimeoutTask clears the field from the timer thread.
        TimerTask task = timerTask;
        if (task != null) {
            task.cancel();
            timerTask = null;
        }
    }
}
