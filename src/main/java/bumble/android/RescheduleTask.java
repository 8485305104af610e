/*
 * Runnable scheduled by PeriodicScheduler; it fires the owner's event bus once and schedules
 * nothing further.
 */
package bumble.android;

class RescheduleTask implements Runnable {
    final PeriodicScheduler owner;

    RescheduleTask(PeriodicScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.events.fire();
    }
}
