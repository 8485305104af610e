/*
 * Keeps the latest LogEvent for each name in a map owned by one lazily created instance. enqueue
 * hands events to a single-thread executor, so stores run off the caller's thread and in
 * submission order, each replacing any earlier event with the same name.
 */
package common.android.log;

import android.os.Environment;

import com.google.common.collect.Maps;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventLogger {
    private static EventLogger instance;
    private static File monitoringDir = new File(Environment.getExternalStorageDirectory(), "monitoring");

    private Map eventsByName = Maps.newHashMap();
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized EventLogger getInstance() {
        if (instance == null) instance = new EventLogger();
        return instance;
    }

    /** Stores the given event asynchronously, keyed by its name. */
    public void enqueue(LogEvent event) {
        executor.submit(new LogTask(this, event));
    }

    synchronized final void store(LogEvent event) {
        eventsByName.put(event.name, event);
    }

    public static void log(String id, Object... args) {
        LogEvent event = new LogEvent(id, args);
        // Stopped right after creation, so the start and stop readings are taken back to back.
        event.stop();
        EventLogger.getInstance().enqueue(event);
    }
}
