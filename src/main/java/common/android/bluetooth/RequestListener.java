/*
 * Runs the server's accept loop on its own thread while server.running holds, passing each
 * accepted RFCOMM connection to server.executor as a ResponseTask and then returning to accept.
 * The listening socket lives on the shared server object and is closed and reopened after any
 * exception.
 */
package common.android.bluetooth;

import common.android.AppLog;
import common.android.IoUtils;

/** Server-side component */
class RequestListener extends Thread {
    final BluetoothSender server;

    RequestListener(BluetoothSender server) {
        this.server = server;
    }

    @Override
    public void run() {
        AppLog.logInfo("Listening for data requests...");
        android.rfcomm.RfcommConnection connection;
        while (server.running) {
            try {
                connection = null;
                try {
                    // A null socket means none is open yet or the handler below closed the last
                    // one, so a new one is opened here.
                    if (server.serverSocket == null) {
                        server.serverSocket = android.rfcomm.RfcommSockets.listen("SENDER", server.uuid);
                    }
                    server.lastActivity = System.currentTimeMillis();
                    connection = server.serverSocket.accept(BluetoothSender.LISTEN_TIMEOUT_MS);
                    server.executor.submit(new ResponseTask(server, connection));
                } catch (Exception e) {
                    IoUtils.close(connection);
                    IoUtils.close(server.serverSocket);
                    server.serverSocket = null;
                    AppLog.logThrowable(e);
                    // The one-second pause keeps a repeating failure from spinning the loop; an
                    // interrupt during it reaches the outer catch and ends the thread.
                    Thread.sleep(1000L);
                }
            } catch (Throwable t) {
                AppLog.logThrowable(t);
                break;
            }
        }
        AppLog.logInfo("Stopped listening for data requests.");
    }
}
