/*
 * Runnable that, when run on the logger's executor, stores its one event in the logger's map.
 */
package common.android.log;

class LogTask implements Runnable {
    final EventLogger logger;

    private final LogEvent event;

    LogTask(EventLogger logger, LogEvent event) {
        this.logger = logger;
        this.event = event;
    }

    @Override
    public void run() {
        logger.store(event);
    }
}
