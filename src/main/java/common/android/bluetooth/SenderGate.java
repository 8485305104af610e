package common.android.bluetooth;

import com.google.common.base.Preconditions;

public class SenderGate {
    private int senderCount = 0;
    private boolean blocked = false;

    public synchronized boolean isBlocked() {
        return blocked;
    }

    /**
     * New acquisitions wait from now on; senders already registered are not affected.
     */
    public synchronized void block() {
        blocked = true;
    }

    public synchronized void unblock() {
        blocked = false;
        notifyAll();
    }

    /** Waits until the gate is unblocked, then registers a sender. */
    public synchronized void acquireSender() throws InterruptedException {
        while (blocked) wait();
        senderCount++;
    }

    /** Unregisters a sender; fails if acquire and release calls are unbalanced. */
    public synchronized void releaseSender() {
        // The count is decremented before the balance check, so an extra release leaves it
        // negative.
        senderCount--;
        notifyAll();
        Preconditions.checkState(senderCount >= 0, "Number of calls to acquireSender() and releaseSender() don't match");
    }
}
