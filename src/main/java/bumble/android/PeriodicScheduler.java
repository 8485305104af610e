/*
 * Delayed trigger that fires its events bus periodMillis after the last reschedule call, one hour
 * by default. The first countdown starts in the constructor. Each reschedule cancels the pending
 * firing and restarts the full delay. RescheduleTask only fires the bus, so another run needs
 * another reschedule.
 */
package bumble.android;

import common.event.NoArgEventBus;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PeriodicScheduler {
    private static final long defaultPeriod = TimeUnit.HOURS.toMillis(1);

    public final NoArgEventBus events = NoArgEventBus.create();

    private final long periodMillis;

    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

    private final Runnable task = new RescheduleTask(this);

    private Future pending;

    public PeriodicScheduler(long periodMillis) {
        this.periodMillis = periodMillis;
        reschedule();
    }

    public PeriodicScheduler() {
        this(defaultPeriod);
    }

    public void reschedule() {
        if (pending != null) {
            // cancel(false) lets a firing that has already started finish rather than interrupting
            // it.
            pending.cancel(false);
        }
        // The pool has one thread, so every firing runs on that thread, never on the caller's.
        pending = executor.schedule(task, periodMillis, TimeUnit.MILLISECONDS);
    }
}
