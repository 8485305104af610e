/*
 * Runs on Timeout's shared timer thread when the deadline passes before cancel(): logs the timeout
 * message, clears timeout.timerTask so a later cancel() finds nothing to cancel, and closes the
 * guarded connection.
 */
package common.android.bluetooth;

import common.android.AppLog;
import common.android.IoUtils;
import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    final Timeout timeout;

    private final android.rfcomm.RfcommConnection connection;

    TimeoutTask(Timeout timeout, android.rfcomm.RfcommConnection connection) {
        this.timeout = timeout;
        this.connection = connection;
    }

    @Override
    public void run() {
        AppLog.logError(timeout.timeoutException.getMessage());
        timeout.timerTask = null;
        IoUtils.close(connection);
    }
}
